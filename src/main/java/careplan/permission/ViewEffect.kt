/*
 * One-off effects the screen emits: dismiss, close, or open a link.
 */
package careplan.permission

sealed class ViewEffect {
    object DismissEffect : ViewEffect()
    object CloseEffect : ViewEffect()
    data class Link(val url: String) : ViewEffect()
}
