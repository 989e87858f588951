/*
 * Hosts a platform TextView in Compose. Style and theme are applied once, when the view is built.
 * On each recomposition, update sets alignment, color and text again and replaces every URLSpan
 * that Linkify adds with a ClickableSpan that passes the url to onTextChange.
 */
package app.compose.text

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

/**
 * Plain text in a TextView of the given text appearance (and theme), with its web links made
 * clickable; a tap on a link reports its url instead of opening it.
 */
@Composable
fun LinkifiedText(
    modifier: Modifier = Modifier,
    style: Int,
    theme: Int? = null,
    value: String,
    textAlignment: Int,
    textColor: Int? = null,
    onTextChange: (String) -> Unit,
) {
    AndroidView(
        factory = { context ->
            TextView(theme?.let { ContextThemeWrapper(context, it) } ?: context).apply {
                setTextAppearance(style)
                // Without this movement method the TextView would not deliver taps to the
                // ClickableSpans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        modifier = modifier,
        update = { view ->
            view.gravity = textAlignment
            textColor?.let { view.setTextColor(ContextCompat.getColor(view.context, it)) }
            val text = SpannableString(value)
            Linkify.addLinks(text, Linkify.WEB_URLS)
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                // Start and end are read before removal, because a detached span reports -1.
                val end = text.getSpanEnd(span)
                // Removing the URLSpan leaves the new span as the only link on that range, so the
                // url is reported instead of opened.
                text.removeSpan(span)
                text.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) = onTextChange(span.url)
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            view.text = text
        },
    )
}
