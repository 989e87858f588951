/*
 * Forwards attachment uploads unchanged to the remote source.
 */
package app.attachment2

import de.braletix.app.data.attachment.model.Attachment

class AttachmentRepository(private val remote: AttachmentRemoteSource) {

    suspend fun sendAttachment(attachment: Attachment) = remote.sendAttachment(attachment)
}
