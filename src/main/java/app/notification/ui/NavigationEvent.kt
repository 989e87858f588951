/*
 * Closed set of navigation outcomes: going back, or opening the carried URL.
 */
package app.notification.ui

sealed class NavigationEvent {

    object NavigationBack : NavigationEvent()

    data class Link(
        val url: String
    ) : NavigationEvent()
}
