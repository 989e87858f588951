/*
 * Defines the two one-shot navigation outcomes: open a link or dismiss.
 */
package valnevo

sealed class NavigationEvent {
    data class Link(val url: String) : NavigationEvent()
    object Dismiss : NavigationEvent()
}
