/*
 * Lists the inquiry screen's events as a sealed hierarchy, so a when over InquiryEvent must handle
 * every case; only Link, MediaGallery, Permission and Send carry data.
 */
package app.inquiry

import de.braletix.app.shared.attachment.model.AttachmentSelection

sealed class InquiryEvent {
    data class Link(val url: String) : InquiryEvent()
    data class MediaGallery(val attachmentSelection: AttachmentSelection) : InquiryEvent()
    object Cancelled : InquiryEvent()
    object Refreshed : InquiryEvent()
    object Back : InquiryEvent()
    object Dismissed : InquiryEvent()

    data class Permission(val inquiryProgress: Float) : InquiryEvent()
    data class Send(val inquiryProgress: Float) : InquiryEvent()
    object Confirmed : InquiryEvent()
    object Closed : InquiryEvent()
}
