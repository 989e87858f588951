/*
 * Helpers that crop-scale a bitmap and encode it as JPEG bytes.
 */
package app.extensions

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import java.io.ByteArrayOutputStream

fun Bitmap.resize(width: Int, height: Int): Bitmap {
    return ThumbnailUtils.extractThumbnail(this, width, height)
}

fun Bitmap.toJpegBytes(quality: Int): ByteArray {
    val outputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    val bytes = outputStream.toByteArray()
    // The source bitmap is recycled after encoding, so callers must not draw or reuse it
    // afterwards.
    recycle()
    outputStream.close()
    return bytes
}
