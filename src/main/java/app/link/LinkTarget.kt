/*
 * Models where a link points: either nowhere, or to a URL string.
 */
package app.link

sealed class LinkTarget {
    object Empty: LinkTarget()

    data class Link(val url: String): LinkTarget()
}
