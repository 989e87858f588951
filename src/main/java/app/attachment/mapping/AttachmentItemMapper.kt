/*
 * Turns a list of attachments into preview items by MIME type. PDFs become PDF items that all
 * share the one listener, and PNG and JPEG become image items. Any other type is logged and
 * dropped, so the result keeps input order but can be shorter.
 */
package app.attachment.mapping

import app.pdf.preview.PreviewItemModel
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType
import logging.Logger

class AttachmentItemMapper {
    fun mapAttachments(
        attachments: List<Attachment>,
        listener: PreviewItemModel.PdfItemModel.PdfItemListener,
    ): List<PreviewItemModel> {
        return attachments.mapNotNull attachmentMapper@{
            return@attachmentMapper when (it.mimeType) {
                MimeType.APPLICATION_PDF -> PreviewItemModel.PdfItemModel(
                    url = it.url,
                    listener = listener,
                )
                MimeType.IMAGE_PNG,
                MimeType.IMAGE_JPEG -> PreviewItemModel.ImageItemModel(url = it.url)
                else -> {
                    Logger.log(
                        "Unsupported attachment [$it]"
                    )

                    // Returning null is what removes the attachment, because mapNotNull skips null
                    // results.
                    null
                }
            }
        }
    }
}
