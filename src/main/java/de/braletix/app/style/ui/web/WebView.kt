package de.braletix.app.style.ui.web

import android.content.Context
import android.util.AttributeSet

/**
 * The app's web view: reports every scroll of its content to the callback set with
 * [setScrollCallback].
 */
open class WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.webkit.WebView(context, attrs, defStyleAttr) {

    private var scrollCallback: ((scrollX: Int, scrollY: Int) -> Unit)? = null

    fun setScrollCallback(callback: (scrollX: Int, scrollY: Int) -> Unit) {
        scrollCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollCallback?.invoke(l, t)
    }
}
