/*
 * Default shape and colours for the shimmer, plus a size derived from the screen width.
 */
package app.shimmer

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.extensions.screenWidth

internal object ShimmerDefaults {
    val shape = RoundedCornerShape(4.dp)

    /**
     * Built once on first access.
     */
    val colors by lazy {
        listOf(
            Color(0xFFD8D8D8),
            Color(0xFFD6D5D5),
            Color(0xFFD8D8D8),
            Color(0xFFE0E0E0),
            Color(0xFFE7E7E7),
            Color(0xFFECECEC),
            Color(0xFFF0F0F0),
            Color(0xFFF3F3F3),
            Color(0xFFF0F0F0),
            Color(0xFFECECEC),
            Color(0xFFE7E7E7),
            Color(0xFFE0E0E0),
            Color(0xFFD8D8D8),
        )
    }

    /**
     * Width is the screen width times 1.618 and height the screen width: 1080 gives 1747.44 by
     * 1080.
     */
    fun randomSize(): Size {
        return Size(screenWidth * 1.618f, screenWidth.toFloat())
    }
}
