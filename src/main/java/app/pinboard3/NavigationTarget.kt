/*
 * Models a navigation destination: either a link carrying a URL, or no destination.
 */
package app.pinboard3

sealed class NavigationTarget {
    data class Link(val url: String) : NavigationTarget()
    object Empty : NavigationTarget()
}
