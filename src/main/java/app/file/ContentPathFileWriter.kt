/*
 * Copies the data behind a content URI into a file in the app's files directory. The file name is
 * the URI's last path segment plus an extension derived from the MIME type the resolver reports.
 * After a successful copy, the URI and file path are passed to FileRepository.saveToFile and the
 * file is returned. Failures while opening the input map to the InputStream error, and failures
 * while reading or writing map to the OutputStream error.
 */
package app.file

import android.content.Context
import android.net.Uri
import app.core.result.Result as Result2
import app.data.file.FileRepository
import de.braletix.app.data.file.util.ContentPathFileWriterFailure
import de.braletix.app.data.mimetype.MimeType
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.coroutineScope

/**
 * Create a [File] in the app's storage area for the contents of the content path
 *
 */
class ContentPathFileWriter(
    val context: Context,
    val fileRepository: FileRepository
) {
    /**
     * @return [Result2.Success] when file was found, [Result2.Error] when not
     */
    suspend operator fun invoke(contentUri: String): Result2<File> {
        return coroutineScope {
            val uri = Uri.parse(contentUri)
            val contentResolver = context.contentResolver
            val mimeType = MimeType.extensionFor(contentResolver.getType(uri))
            // Only the text after the last slash is kept. If the segment is null, the template
            // below writes the word null into the name.
            val path = uri.lastPathSegment?.let { path ->
                if (path.contains("/")) {
                    path.split("/").last().toString()
                } else {
                    path
                }
            }
            val targetFile = File("${context.filesDir}${File.separator}$path.$mimeType")
            // An existing file with the same name is deleted first, so the new content replaces
            // it.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            try {
                contentResolver.openInputStream(uri)?.use {
                    try {
                        // readBytes loads the whole content into memory before it is written, and
                        // a failure in either step lands in the catch below.
                        FileOutputStream(targetFile.path)
                            .use { out ->
                                out.write(it.readBytes())
                            }
                    } catch (e: Exception) {
                        // Returns from the whole coroutineScope block, so saveToFile is not
                        // called.
                        return@coroutineScope Result2.Error(ContentPathFileWriterFailure.OutputStream)
                    }
                } ?: return@coroutineScope Result2.Error(ContentPathFileWriterFailure.InputStream)
            } catch (e: Exception) {
                // Exceptions thrown by openInputStream itself are caught here.
                return@coroutineScope Result2.Error(ContentPathFileWriterFailure.InputStream)
            }
            // Reached only after the content was fully written.
            fileRepository.saveToFile(contentUri, targetFile.path)
            Result2.Success(targetFile)
        }
    }
}
