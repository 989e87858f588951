/*
 * One-off navigation requests: close the screen or open a URL.
 */
package storesearch.available

sealed class NavigationEvent {
    object Dismiss : NavigationEvent()

    data class Link(val url: String) : NavigationEvent()
}
