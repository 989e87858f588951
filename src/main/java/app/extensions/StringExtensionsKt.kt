/*
 * Provides String and Spanned helpers built on Android's Uri, Html, Linkify and Patterns. They add
 * and remove URL query parameters, convert HTML with list tags to styled text, and test strings by
 * pattern or file extension. linkify chains fromHtmlWithLists with Linkify and restores the HTML
 * links afterwards. Several helpers take nullable receivers and treat null as a failed check.
 */
package app.extensions

import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import app.links.UrlSpanRange
import text.html.HtmlListTagHandler

/**
 * A hierarchical URI goes through Uri.Builder, which encodes key and value. Otherwise the raw
 * "key=value" is appended after "?" or "&", chosen by whether the string already contains "?". For
 * example, "mailto:a@b" becomes "mailto:a@b?k=v".
 */
internal fun String.appendQueryParameter2(key: String, value: String): String {
    val uri = Uri.parse(this)

    return if (uri.isHierarchical) {
        uri.buildUpon().appendQueryParameter(key, value).build().toString()
    } else {
        buildString {
            append(uri.toString())
            if (contains("?")) {
                append("&")
            } else {
                append("?")
            }
            append("$key=$value")
        }
    }
}

/**
 * The string is trimmed first. " , " gives true, while ",," and null give false.
 */
internal fun String?.isComma(): Boolean {
    return this?.trim()?.let { it.length == 1 && it.contains(",") } == true
}

/**
 * Accepts "-3" and "-3.5". Rejects ".5", "1." and "1e3".
 */
internal fun String.isNumeric(): Boolean = "-?\\d+(\\.\\d+)?".toRegex().matches(this)

internal fun String.fromHtmlWithLists(): Spanned =
    Html.fromHtml(
        HtmlListTagHandler.convertTags(this),
        Html.FROM_HTML_MODE_LEGACY,
        null,
        HtmlListTagHandler()
    )

/**
 * Relies on the nullable isNotEmpty below, so the !! runs only for non-null input. For example,
 * ("abc", 3) gives true.
 */
internal fun String?.isNonEmptyWithMaxLength(length: Int): Boolean =
    isNotEmpty() && this!!.length <= length

internal fun String.isShopUrl(): Boolean {
    // The ^.* prefix with containsMatchIn means any string containing "shop.example" matches.
    val urlPattern = "^.*(www\\.)?shop\\.example.*$".toRegex()
    return urlPattern.containsMatchIn(this)
}

internal fun String.isJpeg(): Boolean =
    endsWith(".jpg", ignoreCase = true) || endsWith(".jpeg", ignoreCase = true)

internal fun String.isShopHost(): Boolean {
    // True if "shop-companion" occurs anywhere or isShopUrl holds.
    return contains("shop-companion") || isShopUrl()
}

internal fun String.isShopEmail(): Boolean {
    // True for any string containing "@shop.example".
    val emailPattern = "^.*@shop\\.example.*$".toRegex()
    return emailPattern.containsMatchIn(this)
}

internal fun String.isPdf(): Boolean = endsWith(".pdf", ignoreCase = true)

internal fun String.isPng(): Boolean = endsWith(".png", ignoreCase = true)

internal fun String.linkify(mask: Int): Spannable {
    val htmlText = this
    val htmlSpanned: Spanned = htmlText.fromHtmlWithLists()
    // Link positions are captured first because Linkify.addLinks with a nonzero mask removes
    // existing URLSpans. They are then re-added over the same ranges.
    val oldSpans = htmlSpanned.getSpans(0, htmlSpanned.length, URLSpan::class.java)
    val mapped = oldSpans.map { span ->
        UrlSpanRange(
            urlSpan = span,
            start = htmlSpanned.getSpanStart(span),
            end = htmlSpanned.getSpanEnd(span)
        )
    }
    val result = SpannableString(htmlSpanned)
    Linkify.addLinks(result, mask)

    mapped.forEach { pair ->
        val url = pair.urlSpan.url
        result.setSpan(URLSpan(url), pair.start, pair.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return result
}

internal fun String?.isNotBlank(): Boolean = !isNullOrBlank()

internal fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

internal fun String?.removeCommas(): String? = this?.replace(",", "")

/**
 * Newlines become spaces and runs of whitespace collapse, so "a\n\n b" gives "a b".
 */
internal fun Spanned.toPlainText(): String = "\n".toRegex().replace(this, " ").collapseWhitespace()

/**
 * An opaque URI is returned unchanged. Otherwise the query is rebuilt from the remaining names.
 * Since getQueryParameter returns only the first value, "?a=1&b=2&a=3" with keys {b} becomes
 * "?a=1".
 */
fun String.removeQueryParameters(keys: Set<String>): String {
    val uri = Uri.parse(this)
    if (!uri.isHierarchical) return this

    val queryParameterNames = uri.queryParameterNames
    val builder = uri.buildUpon().run {
        clearQuery()
        queryParameterNames.forEach { name ->
            if (!keys.contains(name)) {
                appendQueryParameter(name, uri.getQueryParameter(name))
            }
        }
        build()
    }
    return builder.toString()
}

internal fun String.collapseWhitespace(): String = this.replace("\\s+".toRegex(), " ")

/**
 * A web address as [Patterns.WEB_URL] reads one; "dir/doc#x" is none.
 */
fun String.isUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()
