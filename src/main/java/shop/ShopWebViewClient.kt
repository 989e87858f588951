/*
 * WebViewClient that forwards page events to ShopViewModel and logs each one when debugEnabled is
 * set. Page start calls viewModel.onPageFinished with the URL, and page finish calls
 * viewModel.onResume. Load errors pass their description to the view model, and every navigation
 * is routed through the view model's shouldOverrideUrl check.
 */
package shop

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extensions.isHttpUri
import app.extensions.toHttpsUri
import logging.Logger

class ShopWebViewClient(private val viewModel: ShopViewModel, private val debugEnabled: Boolean = false) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        if (debugEnabled) Logger.log("onPageFinished -> url: $url")
        super.onPageFinished(view, url)
        viewModel.onResume()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (debugEnabled) Logger.log("onPageStarted -> url: $url, favicon: $favicon")
        super.onPageStarted(view, url, favicon)
        viewModel.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        if (debugEnabled) Logger.log("onReceivedError -> request: $request, error: ${error?.description}")
        super.onReceivedError(view, request, error)
        // If the error or its description is null, Kotlin's toString on null passes the literal
        // string "null".
        viewModel.onWebViewError(error?.description.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (debugEnabled) Logger.log("shouldOverrideUrlLoading -> request: $request")

        // Plain http links are upgraded to https before they are handled.
        val url: String = if (request.url.isHttpUri) {
            request.url.toHttpsUri().toString()
        } else request.url.toString()

        return if (!viewModel.shouldOverrideUrl(url)) {
            view.loadUrl(url)
            true
        } else {
            true
        }
    }
}
