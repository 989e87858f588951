/*
 * Models a link's target: none, a plain URL, or an inquiry carrying subject and source.
 */
package app.search

sealed class LinkDestination {
    object NoLink : LinkDestination()

    data class Link(
        val url: String
    ): LinkDestination()

    data class InquiryLink(
        val subject: String,
        val source: String
    ) : LinkDestination()
}
