package app.text

import android.text.style.ClickableSpan
import android.view.View
import links.UrlClickListener

/** A link span that hands its URL to the listener set on it; without one a tap does nothing. */
class UrlClickableSpan(private val url: String) : ClickableSpan() {

    private var clickListener: UrlClickListener? = null

    fun setClickListener(listener: UrlClickListener?) {
        clickListener = listener
    }

    override fun onClick(widget: View) {
        clickListener?.onUrlClick(url)
    }
}
