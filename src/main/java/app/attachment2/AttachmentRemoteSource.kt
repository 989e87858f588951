/*
 * Uploads one attachment: the mapper builds the body, the service posts it, and the Location
 * header of a successful response becomes the result.
 */
package app.attachment2

import app.api.AttachmentService
import app.core.result.Result as Result2
import de.braletix.app.data.attachment.AttachmentFailure
import de.braletix.app.data.attachment.model.Attachment

class AttachmentRemoteSource(
        private val attachmentRequestMapper: AttachmentRequestMapper,
        private val service: AttachmentService
) {

    suspend fun sendAttachment(attachment: Attachment): Result2<String> {
        // A null body means the mapper could not prepare the file, reported as FileNotFound.
        val requestBody = attachmentRequestMapper(attachment)
                ?: return Result2.Error(AttachmentFailure.FileNotFound)

        // The header names the body's own type: images are sent re-encoded as JPEG.
        val response = service.postAttachment(requestBody.contentType()?.toString() ?: attachment.mimeType.toString(), requestBody)
        if (!response.isSuccessful) return Result2.Error(AttachmentFailure.SendAttachment)

        // A successful response without a Location header still fails, as NoLocation.
        return response.headers()["Location"]
                ?.let { Result2.Success(it) }
                ?: Result2.Error(AttachmentFailure.NoLocation)
    }
}
