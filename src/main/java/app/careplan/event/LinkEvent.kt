/*
 * Link events; InquiryLink and Link carry a string, the other two nothing.
 */
package app.careplan.event

sealed class LinkEvent {
    object CancelLink : LinkEvent()
    data class InquiryLink(val source: String) : LinkEvent()
    data class Link(val url: String) : LinkEvent()
    object ConfirmLink : LinkEvent()
}
