package app.legitimacy

import de.braletix.app.shared.attachment.model.AttachmentSelection

/**
 * Object cases carry no data; Link and MediaGallery compare by their payload.
 */
sealed class AttachmentAction {
    object Open : AttachmentAction()
    object Dismiss : AttachmentAction()
    object Refresh : AttachmentAction()
    object Back : AttachmentAction()
    object Retry : AttachmentAction()
    data class Link(val url: String) : AttachmentAction()
    data class MediaGallery(val attachmentSelection: AttachmentSelection) : AttachmentAction()
}
