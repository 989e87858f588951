/*
 * Converts thread-detail attachments into domain Attachments, keeping only PDF, JPEG and PNG in
 * input order.
 */
package offer.mapping

import app.graphql.GetThreadDetailQuery
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType

class AttachmentMapper {

  private fun attachmentType(mimeType: String?): MimeType? {
    // Matches the exact string in MimeType.value. A null type, or one that differs in any
    // character including case, yields null.
    return when (mimeType) {
      MimeType.APPLICATION_PDF.value -> MimeType.APPLICATION_PDF
      MimeType.IMAGE_JPEG.value -> MimeType.IMAGE_JPEG
      MimeType.IMAGE_PNG.value -> MimeType.IMAGE_PNG
      else -> null
    }
  }

  fun mapAttachments(attachments: List<GetThreadDetailQuery.Attachment>): List<Attachment> {
    return attachments
      .mapNotNull { attachment ->
        val attachmentType = attachmentType(attachment.mimeType) ?: return@mapNotNull null
        Attachment(
          mimeType = attachmentType,
          url = attachment.url,
        )
      }
  }
}
