package app.ui.extensions

import android.text.Spannable
import android.text.style.URLSpan
import app.text.UrlClickableSpan

fun Spannable.replaceUrlSpans(
    init: UrlClickableSpan.() -> Unit
) {
    // Look for URL spans
    val existingSpans = getSpans(0, length, URLSpan::class.java)
    // The spans are collected before the loop, so removing them does not disturb the iteration.
    for (span in existingSpans) {
        // Replace each URLSpan
        val start = getSpanStart(span)
        // Start and end must be read before removeSpan; afterwards the span has no range.
        val end = getSpanEnd(span)
        // Remove old span
        removeSpan(span)
        // Create the replacement span with an https URL
        val url = span.url
        val normalized = url.replace("http://", "https://")
        UrlClickableSpan(normalized)
            .apply(init)
            .also { setSpan(it, start, end, 0) }
    }
}
