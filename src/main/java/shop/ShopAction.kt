/*
 * Closed set of navigation and browser actions the shop screen can emit, some carrying a URL or
 * inquiry data.
 */
package shop

sealed class ShopAction {
    object Close : ShopAction()
    object Back : ShopAction()
    object Refresh : ShopAction()
    data class Link(val url: String) : ShopAction()
    data class InquiryLink(val source: String, val subject: String) : ShopAction()
    object Dismiss : ShopAction()
    /**
     * Explicit toString prints only the url, in the form CustomTab(url=...).
     */
    data class CustomTab(val url: String) : ShopAction() {
        override fun toString(): String = "CustomTab(url=$url)"
    }

    data class ExternalBrowser(val url: String) : ShopAction() {
        override fun toString(): String = "ExternalBrowser(url=$url)"
    }
}
