/*
 * Sends a reply to a thread, turning attachments into their remote URLs and dropping the
 * repository's success value.
 */
package thread

import app.core.result.Result as Result2
import app.data.thread.ThreadRepository
import de.braletix.app.data.attachment.model.UploadedAttachment

class SendReplyUseCase(private val repository: ThreadRepository) {
    suspend fun sendReply(threadId: String, text: String, uploadedAttachments: List<UploadedAttachment>): Result2<Unit> {
        // Keeps the attachments' order, and an empty list gives an empty URL list.
        val fileUrls = uploadedAttachments.map { it.remoteFileUrl }
        // map {} turns the success value into Unit, so callers see only success or failure.
        return repository.sendReply(threadId, text, fileUrls).map {}
    }
}
