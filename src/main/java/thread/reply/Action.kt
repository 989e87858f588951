package thread.reply

import de.braletix.app.shared.attachment.model.AttachmentSelection

/**
 * What the reply screen asks its fragment to do: take a photo, pick a file, close, show the
 * selected attachment, open the app settings (after the permission dialog) or open a link.
 */
sealed class Action {
    object OpenCamera : Action()
    object OpenGallery : Action()
    object Close : Action()
    data class AttachmentSelected(val selection: AttachmentSelection) : Action()
    object OpenAppSettings : Action()
    data class UrlClicked(val deepLink: String) : Action()
}
