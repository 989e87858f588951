package webview

import android.content.Context
import android.net.ConnectivityManager

/** The error state of a web view page load, and whether a network is there to retry it. */
class WebViewErrorSupport(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var error: String? = null

    fun isOnline(): Boolean = connectivityManager.activeNetwork != null

    fun hasError(): Boolean = error != null

    /** Null clears the error. */
    fun setError(description: String?) {
        error = description
    }
}
