package ui.text.style

/**
 * Represents the direction of text flow.
 */
inline class TextDirection internal constructor(internal val value: Int) {
  companion object {
    /**
     * Each code must stay unique, because two directions with the same code compare equal and
     * print the same name.
     */
    private const val LTR = 0x1
    private const val RTL = 0x2
    private const val CONTENT = 0x3
    private const val CONTENT_OR_LTR = 0x4
    private const val CONTENT_OR_RTL = 0x5

    /** Left to right text flow. */
    val Ltr = TextDirection(LTR)

    /** Right to left text flow. */
    val Rtl = TextDirection(RTL)

    /** Text flow determined by the content. */
    val Content = TextDirection(CONTENT)

    /** Text flow determined by the content, otherwise left to right. */
    val ContentOrLtr = TextDirection(CONTENT_OR_LTR)

    /** Text flow determined by the content, otherwise right to left. */
    val ContentOrRtl = TextDirection(CONTENT_OR_RTL)
  }

  /**
   * Any value other than these five codes, which the internal constructor allows, prints as
   * Invalid.
   */
  override fun toString() = when (value) {
    LTR -> "Ltr"
    RTL -> "Rtl"
    CONTENT -> "Content"
    CONTENT_OR_LTR -> "ContentOrLtr"
    CONTENT_OR_RTL -> "ContentOrRtl"
    else -> "Invalid"
  }
}
