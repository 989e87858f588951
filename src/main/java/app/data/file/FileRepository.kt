/*
 * Resolves a local file path for each attachment, reusing a cached path when that file still
 * exists on disk and otherwise downloading the file and caching its new path. FilePathCache holds
 * the url-to-path entries that every method reads or writes, and clearFiles deletes the cached
 * files before emptying it.
 */
package app.data.file

import app.core.result.Result as Result2
import app.extensions.onFailure
import app.file.extension.FileExtensionResolver
import de.braletix.app.data.attachment.model.Attachment
import java.io.File

class FileRepository(
    private val local: FilePathCache,
    private val remote: FileRemoteSource,
    private val mapExtension: FileExtensionResolver
) {
    fun saveToFile(url: String, filePath: String) {
        local.putFilePath(url, filePath)
    }

    fun clearFiles(): Result2<Unit> {
        local.getAllFilePaths()
            .onSuccess { paths ->
                paths.forEach { path ->
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        // The cache is cleared even if reading paths failed, and Success is returned whatever the
        // deletes did.
        local.clearFilePaths()
        return Result2.Success(Unit)
    }

    suspend fun getFilePath(attachment: Attachment): Result2<String> {
        val cachedPath = local.getFilePath(attachment.url)
        // Any non-Success lookup, such as a miss, leads straight to a download.
        if (cachedPath !is Result2.Success) return downloadFile(attachment)
        return cachedPath.flatMap { localPath ->
            if (File(localPath).exists()) {
                return@flatMap Result2.Success(localPath)
            } else {
                // The stale entry is dropped before downloading, so the fresh path replaces it.
                local.removeFilePath(attachment.url)
                return@flatMap downloadFile(attachment)
            }
        }
    }

    private suspend fun downloadFile(attachment: Attachment): Result2<String> {
        // The extension comes from the mime type, and only a successful download path is cached.
        return mapExtension.toExtension(attachment.mimeType).flatMap { extension ->
            remote.downloadFile(
                attachment.url,
                extension
            )
        }.alsoOnSuccess { filePath ->
            saveToFile(attachment.url, filePath)
        }
    }
}
