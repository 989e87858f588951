/*
 * Attachment failures, where only the upload case carries data.
 */
package de.braletix.app.data.attachment

import app.core.result.Failure
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.attachment.model.UploadedAttachment

sealed class AttachmentFailure : Failure() {
    object FileNotFound : AttachmentFailure()
    object UnsupportedFile : AttachmentFailure()
    object NoLocation : AttachmentFailure()

    /**
     * Describes a partly finished batch by keeping the successful uploads and the attachments that
     * failed.
     */
    data class UploadFailed(
        val successfulUploads: List<UploadedAttachment>,
        val failedUploads: List<Attachment>
    ) : AttachmentFailure() {
        override fun toString(): String {
            val success = successfulUploads.map { it.remoteFileUrl }
            val failed = failedUploads.map { it.url }

            // Produces a string such as "UploadFailed success: [r1,r2] fail [u3]", listing each
            // success's remote URL and each failure's url.
            return "${UploadFailed::class.simpleName} success: [${success.joinToString(",")}]" +
                    " fail [${failed.joinToString(",")}]"
        }
    }

    object SendAttachment : AttachmentFailure()
}
