/*
 * Builds every text style with one helper that sets only font size, line height in sp and weight,
 * so all styles keep the default font family except codeText, which switches to monospace. Several
 * names hold equal values, and most of the functions at the end return an existing style rather
 * than a new one.
 */
package ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the Compose screens, under the names the screens use.
 */
object Typography {

    /**
     * Weight defaults to Normal, so style(14, 20) gives regular 14sp text on a 20sp line, as body
     * uses.
     */
    private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontSize = size.sp, lineHeight = line.sp, fontWeight = weight)

    val displaySmall = style(36, 44, FontWeight.Bold)
    val headline = style(24, 32, FontWeight.Bold)
    val headlineSmall = style(22, 28, FontWeight.Bold)
    val heading = style(20, 26, FontWeight.Bold)
    val titleLarge = style(20, 26, FontWeight.Bold)
    val title = style(18, 24, FontWeight.Bold)
    val titleMedium = style(16, 22, FontWeight.Bold)
    val title3 = style(16, 22, FontWeight.Bold)
    val selectedTitle = style(16, 22, FontWeight.Bold)
    val sectionTitle = style(16, 22, FontWeight.Bold)
    val titleSmall = style(14, 20, FontWeight.Bold)
    val subtitle = style(14, 20, FontWeight.Medium)
    val subheading = style(14, 20, FontWeight.Medium)
    val chipTitle = style(14, 20, FontWeight.Medium)
    val bodyLarge = style(16, 24)
    val body = style(14, 20)
    val bodyMedium = style(14, 20)
    val bodyM3 = style(14, 20)
    val body2 = style(13, 18)
    val callOut = style(14, 20, FontWeight.Medium)
    val caption = style(12, 16)
    val number = style(12, 16, FontWeight.Bold)
    val label = style(12, 16, FontWeight.Medium)
    val labelLarge = style(14, 20, FontWeight.Medium)
    val buttonLarge = style(16, 22, FontWeight.Bold)
    val buttonSmall = style(12, 16, FontWeight.Bold)
    val textButton = style(14, 20, FontWeight.Bold)
    /**
     * copy keeps the 16sp size, 22sp line height and bold weight, and replaces only the font
     * family.
     */
    val codeText = style(16, 22, FontWeight.Bold).copy(fontFamily = FontFamily.Monospace)

    fun titleStyle() = title

    /**
     * Returns a new style on each call, with bodyMedium's 14sp and 20sp but Medium weight instead
     * of Normal.
     */
    fun linkStyle() = bodyMedium.copy(fontWeight = FontWeight.Medium)

    fun heading() = heading

    fun subheading() = subheading

    fun body() = body
}
