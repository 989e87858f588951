/*
 * Converts between Compose float rects and framework rects; toInt truncates toward zero, so 1.9
 * becomes 1 and -1.9 becomes -1.
 */
package app.canvas.draw

import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.ui.geometry.Rect as ComposeRect

fun ComposeRect.toAndroidRectF() = RectF(left, top, right, bottom)

fun ComposeRect.toAndroidRect() = Rect(
    left.toInt(),
    top.toInt(),
    right.toInt(),
    bottom.toInt()
)

fun Rect.toComposeRect(): ComposeRect {
    return ComposeRect(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat()
    )
}
