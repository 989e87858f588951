package ui.text.style

/** Class representing text alignments. */
inline class TextAlign internal constructor(internal val value: Int) {
  companion object {
    /**
     * Each code must stay unique, because two alignments with the same code compare equal and
     * print the same name.
     */
    private const val LEFT = 0x1
    private const val RIGHT = 0x2
    private const val CENTER = 0x3
    private const val JUSTIFY = 0x4
    private const val START = 0x5
    private const val END = 0x6

    /** Align the text left */
    val Left = TextAlign(LEFT)

    /** Align the text right */
    val Right = TextAlign(RIGHT)

    /** Align the text center */
    val Center = TextAlign(CENTER)

    /** Justify the text. */
    val Justify = TextAlign(JUSTIFY)

    /** Align the text to the leading edge of the container. */
    val Start = TextAlign(START)

    /** Align the text to the trailing edge of the container. */
    val End = TextAlign(END)
  }

  /**
   * Any value other than these six codes, which the internal constructor allows, prints as
   * Invalid.
   */
  override fun toString() = when (value) {
    LEFT -> "Left"
    RIGHT -> "Right"
    CENTER -> "Center"
    JUSTIFY -> "Justify"
    START -> "Start"
    END -> "End"
    else -> "Invalid"
  }
}
