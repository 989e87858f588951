/*
 * Creates and deletes entries in the shared image MediaStore through the application context's
 * ContentResolver. createEmptyImage inserts a row that carries only a JPEG MIME type and returns
 * its content Uri. It returns null when the insert throws or yields nothing. deleteFiles handles
 * each Uri in turn, logging a failure and moving on to the next one.
 */
package media

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import timber.log.Timber

class MediaStoreWriter(context: Context) {

    /**
     * Holding the application context keeps this writer from retaining the caller's context.
     */
    private val context = context.applicationContext

    suspend fun createEmptyImage(): Uri? {
        val image = ContentValues()
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        val imageMediaStoreUri = insertImage(image)
        if (imageMediaStoreUri == null) {
            Timber.w("Unable to create empty image file!")
        } else {
            Timber.d("Empty image file created at [$imageMediaStoreUri] and saved to MediaStore!")
        }

        return imageMediaStoreUri
    }

    fun deleteFiles(vararg uris: Uri) = uris.forEach { file ->
        try {
            context.contentResolver.delete(file, null, null)
            Timber.d("File deleted [$file]")
        } catch (e: Exception) {
            Timber.e(e, "Unable to delete file [${file.path}]!")
        }
    }

    /**
     * Exceptions from insert are logged together with the values and turned into null, so callers
     * see one failure signal.
     */
    private fun insertImage(values: ContentValues): Uri? = try {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        Timber.e(e, "Unable to insert values in MediaStore: [$values]!")
        null
    }
}
