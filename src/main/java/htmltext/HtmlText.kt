/*
 * Shows HTML in a platform TextView hosted in Compose. Each URL span of the parsed text is swapped
 * for a clickable span that hands the link's url to a callback instead of opening it.
 */
package htmltext

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * HTML text in a TextView with the given gravity; a tap on a link reports its url instead of
 * opening it.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    gravity: Int,
    onUrlClick: (String) -> Unit,
) {
    // factory builds the TextView once, while update runs again whenever text, gravity or the
    // callback change. LinkMovementMethod is what lets the clickable spans receive taps.
    AndroidView(
        factory = { TextView(it).apply { movementMethod = LinkMovementMethod.getInstance() } },
        modifier = modifier,
        update = { view ->
            view.gravity = gravity
            val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                // Start and end are read before removeSpan, because once the span is removed its
                // range can no longer be read.
                val end = spanned.getSpanEnd(span)
                spanned.removeSpan(span)
                // The new span covers exactly the old link's range. EXCLUSIVE_EXCLUSIVE keeps it
                // from spreading over text inserted at its edges.
                spanned.setSpan(
                    object : ClickableSpan() {
                        // The url comes from the removed URLSpan, which the closure keeps.
                        override fun onClick(widget: View) = onUrlClick(span.url)
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            view.text = spanned
        },
    )
}
