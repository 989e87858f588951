/*
 * Converts a drawable to a bitmap. A BitmapDrawable whose config matches has its own bitmap reused
 * or scaled; any other drawable is rendered onto a new canvas.
 */
package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        if (width == bitmap.width && height == bitmap.height) {
            return bitmap
        }
        // The size differs, so a filtered scaled copy is returned.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    val oldLeft: Int = bounds.left
    val oldTop: Int = bounds.top
    val oldRight: Int = bounds.right
    val oldBottom: Int = bounds.bottom
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)

    // Drawing fills the drawable's bounds, so they are set to the bitmap size and restored
    // afterwards.
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}
