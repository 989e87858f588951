package app.attachment.upload

import app.attachment2.AttachmentRepository
import app.core.result.Failure
import app.core.result.Result
import de.braletix.app.data.attachment.AttachmentFailure
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.attachment.model.UploadedAttachment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UploadAttachmentsUseCase(private val repository: AttachmentRepository) {
    private val mutex = Mutex()

    /**
     * Uploads all given [attachments]. Does not yield until all have been uploaded or have failed
     * to be uploaded. In case of upload failure of at least one attachment, Result.Error will be
     * returned. It will also contain a list of those successfully uploaded attachments and also a list
     * of the unsuccessfully uploaded ones.
     * @param attachments List of [Attachment] to be uploaded
     * @return Successful upload: Result.Success with list of uploaded attachments\n
     * Shit went wrong: Result.Error with both successfully and unsuccessfully uploaded attachments
     */
    suspend fun uploadAll(attachments: List<Attachment>): Result<List<UploadedAttachment>> {
        if (attachments.isEmpty()) return Result.Success(emptyList())

        val uploadSuccess = mutableListOf<UploadedAttachment>()
        val uploadError = mutableListOf<Attachment>()
        // coroutineScope returns only after every launched upload finishes; an exception from one
        // cancels the rest and is rethrown.
        coroutineScope {
            for (attachment in attachments) {
                // Uploads run concurrently, so both lists are in completion order, not input
                // order.
                launch {
                    sendAttachment(attachment, uploadSuccess, uploadError)
                }
            }
        }
        // A single failure makes the whole result an Error, which still carries the successes.
        return if (uploadError.isEmpty()) {
            Result.Success(uploadSuccess)
        } else {
            Result.Error(AttachmentFailure.UploadFailed(uploadSuccess, uploadError))
        }
    }

    private suspend fun sendAttachment(
        attachment: Attachment,
        uploaded: MutableList<UploadedAttachment>,
        failed: MutableList<Attachment>,
    ) {
        // The upload runs outside the lock so uploads overlap; only the list writes are
        // serialized.
        val result = repository.sendAttachment(attachment)
        // The result lists are shared by all concurrent uploads.
        mutex.withLock {
            result.onSuccess(UrlCollector(uploaded, attachment))
                .onError(RecordFailureCallback(failed, attachment))
        }
    }

    private class UrlCollector(
        private val uploaded: MutableList<UploadedAttachment>,
        private val attachment: Attachment,
    ) : (String) -> Unit {

        override fun invoke(url: String) {
            // Pairs the attachment's url with the url returned on success.
            uploaded.add(
                UploadedAttachment(
                    attachment.url,
                    url
                )
            )
        }
    }

    private class RecordFailureCallback(
        private val failed: MutableList<Attachment>,
        private val attachment: Attachment,
    ) : (Failure) -> Unit {

        override fun invoke(failure: Failure) {
            // The failure detail is dropped; only the attachment is recorded.
            failed.add(attachment)
        }
    }
}
