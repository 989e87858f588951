package ui.text.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Indentation properties for a text paragraph
 */
data class TextIndent(
  /**
   * The amount of indentation of the first line of a paragraph. The default value is `0.sp`.
   */
  val firstLine: TextUnit = 0.sp,

  /**
   * Amount of indentation of paragraph lines other than the first one. The default value is `0.sp`
   */
  val restLine: TextUnit = 0.sp
) {
  /**
   * Default equals any TextIndent built with no arguments, since data class equality compares both
   * fields.
   */
  companion object {
    /**
     * A Configuration with all attributes set to 0.sp
     */
    val Default = TextIndent()
  }
}
