/*
 * Navigation outcomes the screen emits; only Link and CalendarLink carry a URL.
 */
package brimetec

sealed class NavigationAction {

    object Back : NavigationAction()
    object Confirm : NavigationAction()
    object Success : NavigationAction()
    data class Link(val url: String) : NavigationAction()
    data class CalendarLink(val url: String) : NavigationAction()
}
