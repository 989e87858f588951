/*
 * Inquiry navigation outcomes: back, close, next with a progress value, or opening a link.
 */
package app.inquiry.action

sealed class InquiryNavigationEvent {
    object Back : InquiryNavigationEvent()
    object Close : InquiryNavigationEvent()
    data class Next(val inquiryProgress: Float) : InquiryNavigationEvent()
    data class Link(val url: String) : InquiryNavigationEvent()
}
