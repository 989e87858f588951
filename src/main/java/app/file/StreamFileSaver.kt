/*
 * Streams a response body into a new file in the app's files directory. The file is named by a
 * random UUID plus the given extension. The absolute path is returned on success, and a
 * FileFailure is returned otherwise.
 */
package app.file

import android.content.Context
import app.core.result.Result as Result2
import de.braletix.app.data.file.FileFailure
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Save a file to android's internal storage whose content is the response
 * of the given body.
 *
 */
class StreamFileSaver(private val appContext: Context) {
    private fun createTempFile(fileNameExtension: String): File {
        // A fresh UUID for each call keeps names distinct, so earlier saves are not overwritten.
        return File("${appContext.filesDir}${File.separator}${UUID.randomUUID()}.$fileNameExtension")
    }

    /**
     * @return the path to the saved file on success
     */
    fun save(fileNameExtension: String, body: ResponseBody): Result2<String> {
        val file = try {
            createTempFile(fileNameExtension)
        } catch (e: IOException) {
            Timber.e(e, "Could not create file")
            return Result2.Error(FileFailure.CreateFile)
        }

        try {
            val pdfInputStream = body.byteStream()
            pdfInputStream.use { input ->
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    // copyTo moves the data in chunks, so the body is never held in memory all at
                    // once.
                    input.copyTo(it)
                }
                fileOutputStream.close()
            }
            pdfInputStream.close()
        } catch (e: IOException) {
            // Any IOException while reading or writing returns SaveFile, and the file created so
            // far is left in place.
            Timber.e(e, "Could not save file")
            return Result2.Error(FileFailure.SaveFile)
        }
        return Result2.Success(file.absolutePath)
    }
}
