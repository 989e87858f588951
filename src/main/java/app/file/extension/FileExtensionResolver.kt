/*
 * Maps three supported MIME types, PDF, JPEG and PNG, to a file extension; any other type gives an
 * UnsupportedMimeType error rather than a default.
 */
package app.file.extension

import de.braletix.app.data.file.FileFailure
import de.braletix.app.data.mimetype.MimeType
import app.core.result.Result

class FileExtensionResolver {
    fun toExtension(mimeType: MimeType): Result<String> = when (mimeType) {
        MimeType.APPLICATION_PDF -> Result.Success("pdf")
        MimeType.IMAGE_JPEG -> Result.Success("jpg")
        MimeType.IMAGE_PNG -> Result.Success("png")
        else -> Result.Error(FileFailure.UnsupportedMimeType)
    }
}
