/*
 * Closed set of navigation targets; only Link carries data, the others are singletons.
 */
package ui

sealed class Navigation {
    data class Link(val url: String) : Navigation()
    object Back : Navigation()
    object Home : Navigation()
    object Settings : Navigation()
    object Help : Navigation()
    object Profile : Navigation()
}
