/*
 * Sealed set of tips actions; only Link carries data, a URL, and the other three are singletons.
 */
package app.tips

sealed class TipsAction {
    object TipsRefresh : TipsAction()
    data class Link(val url: String) : TipsAction()
    object TipsDismiss : TipsAction()
    object TipsBack : TipsAction()
}
