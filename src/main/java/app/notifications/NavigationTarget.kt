/*
 * A destination is either a Link holding a URL or None, which carries no data.
 */
package app.notifications

sealed class NavigationTarget {
    data class Link(val url: String) : NavigationTarget()
    object None : NavigationTarget()
}
