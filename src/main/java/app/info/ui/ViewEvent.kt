/*
 * These are the user actions on the info screen: back, button click and link click.
 */
package app.info.ui

sealed class ViewEvent {
    object Back : ViewEvent()
    data class ButtonClick(val target: String) : ViewEvent()
    data class LinkClick(val url: String) : ViewEvent()
}
