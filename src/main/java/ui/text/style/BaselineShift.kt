package ui.text.style

/**
 * Baseline shift of a text span, given as a [multiplier].
 *
 * @param multiplier how much the baseline shall be shifted for the span.
 */
inline class BaselineShift(
  val multiplier: Float
) {
  /**
   * An inline class has no identity of its own, so these presets compare equal to any
   * BaselineShift with the same multiplier.
   */
  companion object {
    /** Baseline shift with a multiplier of 0.5. */
    val Superscript = BaselineShift(0.5f)

    /** Baseline shift with a multiplier of -0.5. */
    val Subscript = BaselineShift(-0.5f)

    /** No baseline shift for the text span */
    val None = BaselineShift(0f)
  }
}
