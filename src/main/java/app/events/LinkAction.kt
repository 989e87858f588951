/*
 * Sealed actions for back, close, or opening a given URL.
 */
package app.events

sealed class LinkAction {
    object Back : LinkAction()
    data class Link(val url: String) : LinkAction()
    object Close : LinkAction()
}
