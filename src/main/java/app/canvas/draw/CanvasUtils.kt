/*
 * Bridges MediaType and CanvasPath to framework objects; fromImage points a new AndroidCanvas at a
 * bitmap, and the conversions throw for other implementations.
 */
package app.canvas.draw

import android.graphics.Canvas
import android.graphics.Path

private val EMPTY_CANVAS = Canvas()

fun fromImage(image: ImageBitmap): MediaType {
    val canvas = AndroidCanvas()
    canvas.canvas = Canvas(image.asAndroidBitmap())
    return canvas
}

fun getEmptyCanvas(): Canvas = EMPTY_CANVAS

inline fun CanvasPath.asAndroidPath(): Path {
    if (this is AndroidPath) {
        return this.getPath()
    }
    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
}

/**
 * The cast throws ClassCastException for any MediaType that is not an AndroidCanvas.
 */
fun MediaType.asAndroidCanvas(): Canvas = (this as AndroidCanvas).canvas
