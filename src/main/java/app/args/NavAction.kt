/*
 * Closed set of navigation requests: dismiss, share a text, or open a URL.
 */
package app.args

import app.text.TextWrapper

sealed class NavAction {
    object Dismiss : NavAction()
    data class Share(val text: TextWrapper) : NavAction()
    data class Link(val url: String) : NavAction()
}
