/*
 * Defines a closed set of attachment actions. Actions without data are singletons, while Link and
 * MediaGallery carry a URL or a selection, so a when over them can be exhaustive.
 */
package app.legitimacy

import de.braletix.app.shared.attachment.model.AttachmentSelection

sealed class AttachmentAction {
    object OpenFilePicker : AttachmentAction()
    object OpenAppSettings : AttachmentAction()
    object OpenInstructions : AttachmentAction()
    object OpenCamera : AttachmentAction()
    object Close : AttachmentAction()
    data class Link(val url: String) : AttachmentAction()
    data class MediaGallery(val attachmentSelection: AttachmentSelection) : AttachmentAction()
}
