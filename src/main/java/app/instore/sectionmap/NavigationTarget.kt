/*
 * Lists the screen's navigation outcomes: open a link URL, or close.
 */
package app.instore.sectionmap

sealed class NavigationTarget {

    data class Link(val url: String) : NavigationTarget()
    object Close : NavigationTarget()
}
