/*
 * Sealed set of navigation outcomes: open a URL, or close navigation.
 */
package app.inquiry4

// ---------- Navigation ----------
sealed class NavigationAction {
    data class Link(val url: String) : NavigationAction()
    object CloseNavigation : NavigationAction()
}
