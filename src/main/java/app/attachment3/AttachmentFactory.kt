/*
 * Turns content URIs into Attachment values and adds them to attachment lists. The MIME type comes
 * from the content resolver's reported type when it is PDF, JPEG or PNG; otherwise it is guessed
 * from the URI text, and unknown types become octet-stream. Additions go either into a LiveData,
 * updated on the main thread, or into a new plain list. The same attachment list can then be
 * turned into an AttachmentSelection that records the chosen item's position.
 */
package app.attachment3

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.isJpeg
import app.extensions.isPdf
import app.extensions.isPng
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType
import de.braletix.app.data.mimetype.MimeType.APPLICATION_OCTET_STREAM
import de.braletix.app.data.mimetype.MimeType.APPLICATION_PDF
import de.braletix.app.data.mimetype.MimeType.IMAGE_JPEG
import de.braletix.app.data.mimetype.MimeType.IMAGE_PNG
import de.braletix.app.shared.attachment.model.AttachmentSelection

class AttachmentFactory(private val contentResolver: ContentResolver) {

    fun addAttachment(
        attachments: MutableLiveData<List<Attachment>>,
        uri: Uri
    ) {
        // The resolver lookup runs on the caller's thread; only the list update is posted, because
        // LiveData.value may only be set on the main thread.
        val attachment = createAttachment(uri)
        Handler(Looper.getMainLooper()).post {
            // The current value is read inside the posted block, so several queued posts each
            // append to the result of the previous one instead of overwriting it.
            val currentList = attachments.value ?: emptyList()
            attachments.value = currentList + attachment
        }
    }

    fun withAttachment(
        attachments: List<Attachment>,
        uri: Uri
    ): List<Attachment> {
        val attachment = createAttachment(uri)
        // Works on a copy, so the caller's list is left unchanged and a new list is returned.
        val currentList = attachments.toMutableList()
        currentList.add(attachment)
        return currentList
    }

    fun createAttachment(uri: Uri): Attachment {
        val contentType = contentResolver.getType(uri)
        // Matches the reported type against each MimeType's string form; a null from getType or
        // any other string goes to the fallback.
        val mimeType = when (contentType) {
            APPLICATION_PDF.toString() -> APPLICATION_PDF
            IMAGE_JPEG.toString() -> IMAGE_JPEG
            IMAGE_PNG.toString() -> IMAGE_PNG
            else -> resolveMimeType(uri)
        }

        // The URI is stored in its string form; that string is also what the adapter's diff uses
        // as item identity.
        return Attachment(mimeType, uri.toString())
    }

    // Fallback when the content resolver reports no known type: guess from the uri itself
    private fun resolveMimeType(uri: Uri): MimeType {
        return when {
            uri.toString().isPdf() -> APPLICATION_PDF
            uri.toString().isJpeg() -> IMAGE_JPEG
            uri.toString().isPng() -> IMAGE_PNG
            else -> APPLICATION_OCTET_STREAM
        }
    }

    fun findSelection(
        selected: Attachment,
        attachments: LiveData<List<Attachment>>
    ): AttachmentSelection? = attachments.value?.let { buildSelection(selected, it) }

    fun buildSelection(selected: Attachment, attachments: List<Attachment>): AttachmentSelection {
        // indexOf compares with equals and gives -1 when the selected attachment is not in the
        // list; that index is passed to the selection unchanged.
        return AttachmentSelection(attachments, attachments.indexOf(selected)).reverse()
    }
}
