package de.braletix.app.shop.ui.webshop

import android.os.Bundle

/** What the shop screen's WebView is told to do. */
sealed class WebViewAction {
    data class LoadUrl(val url: String) : WebViewAction()
    class RestoreState(val state: Bundle) : WebViewAction()
}
