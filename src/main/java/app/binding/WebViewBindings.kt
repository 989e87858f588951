/*
 * Load HTML or a URL into a WebView, ignoring null. HTML gets the app's asset folder as its base
 * URL, so relative paths resolve there.
 */
@file:JvmName("WebViewBindings")

package app.binding

import android.webkit.WebView

fun WebView.loadHtml(html: String?) {
    html?.let {
        loadDataWithBaseURL(
            "file:///android_asset/",
            it,
            "text/html",
            "utf-8",
            null
        )
    }
}

fun WebView.loadUrl(url: String?) {
    // The value is non-null here, so this calls WebView's own loadUrl rather than this extension.
    url?.let { loadUrl(it) }
}
