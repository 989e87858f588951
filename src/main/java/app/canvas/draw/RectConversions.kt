package app.canvas.draw

import android.graphics.Rect
import android.graphics.RectF

/**
 * Arguments follow RectF's order: left, top, right, bottom.
 */
fun t1.h_2.toAndroidRectF() = RectF(i(), l(), j(), e())

/**
 * toInt truncates toward zero, e.g. 1.9 gives 1 and -1.9 gives -1.
 */
fun t1.h_2.toAndroidRect() = Rect(
    i().toInt(),
    l().toInt(),
    j().toInt(),
    e().toInt()
)

fun Rect.toComposeRect(): t1.h_2 {
    return t1.h_2(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat()
    )
}
