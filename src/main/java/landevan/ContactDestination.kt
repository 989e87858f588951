/*
 * A closed set of destinations: three fixed objects plus two variants that carry a URL, or an
 * inquiry subject and source.
 */
package landevan

sealed class ContactDestination {
    object Dismiss : ContactDestination()
    object Back : ContactDestination()
    object Done : ContactDestination()
    data class Link(val url: String) : ContactDestination()
    data class InquiryLink(val subject: String, val source: String) : ContactDestination()
}
