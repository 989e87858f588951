/*
 * Drawable helpers that resize a drawable to sizes given in dp, and that render bitmap or vector
 * drawables to a Bitmap.
 */
package app.ui.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.graphics.drawable.VectorDrawable
import app.extensions.DimenUtil

fun Drawable.resizeDrawable(width: Int, height: Int): Drawable? {
    // Check if there's any change in size
    if (width <= 0 && height <= 0) return this

    // A dimension that is not positive keeps its current size
    val finalWidth = if (width > 0) DimenUtil.dpToPx(width) else this.bounds.width()
    // Each scale factor is the target size over the current bounds: with 48 px bounds and a 24dp
    // target at density 2, the factor is 48/48 = 1.
    val finalHeight = if (height > 0) DimenUtil.dpToPx(height) else this.bounds.height()

    // Create a scaled drawable
    val scaleDrawable = ScaleDrawable(this, 0, finalWidth.toFloat() / this.bounds.width(), finalHeight.toFloat() / this.bounds.height())
    // ScaleDrawable.getDrawable gives back the wrapped drawable, so the receiver itself gets the
    // new bounds and is returned.
    val resizedDrawable = scaleDrawable.drawable
    resizedDrawable?.setBounds(0, 0, finalWidth, finalHeight)
    return resizedDrawable
}

@Suppress("unused")
fun Drawable.toBitmap(): Bitmap {
    // A BitmapDrawable hands back its own bitmap, a VectorDrawable is rendered, and any other type
    // throws IllegalArgumentException.
    return when (this) {
        is BitmapDrawable -> bitmap
        is VectorDrawable -> vectorToBitmap()
        else -> throw IllegalArgumentException("Unsupported drawable type")
    }
}

@Suppress("unused")
fun VectorDrawable.vectorToBitmap(): Bitmap {
    // Convert the vector drawable to a bitmap
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap so that draw fills it; this also changes the drawable's own
    // bounds.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
