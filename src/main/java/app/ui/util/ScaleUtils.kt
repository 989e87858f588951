/*
 * Lets text size follow the system font scale only within a chosen range.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import kotlin.math.max

/**
 * Ranges to pass to constrainWidth: no upper cap, or no scaling above 1.
 */
val unboundedScale = 0f.rangeTo(Float.MAX_VALUE)
val unitScale = 0f.rangeTo(1f)

/**
 * Returns a copy of this style whose font size follows the system font scale
 * only within [scaleRange].
 */
@Composable
fun TextStyle.constrainWidth(scaleRange: ClosedFloatingPointRange<Float>): TextStyle {
    if (scaleRange.isEmpty()) return this

    // Negative bounds are raised to 0.
    val minScale = max(scaleRange.start, 0f)
    val maxScale = max(scaleRange.endInclusive, 0f)

    val scale = LocalDensity.current.fontScale
    // The current font scale is divided out and the clamped scale is applied. For example, 16sp at
    // fontScale 1.5 with unitScale gives 16/1.5×1 ≈ 10.67sp.
    val unscaledSize = fontSize.value / scale

    return copy(
        fontSize = when {
            scale < minScale -> unscaledSize * minScale
            scale > maxScale -> unscaledSize * maxScale
            else -> unscaledSize * scale
        }.sp
    )
}
