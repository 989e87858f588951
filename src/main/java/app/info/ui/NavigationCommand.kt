/*
 * These are the navigation actions: close the screen or open a URL.
 */
package app.info.ui

sealed class NavigationCommand {
    object Close : NavigationCommand()
    data class Link(val url: String) : NavigationCommand()
}
