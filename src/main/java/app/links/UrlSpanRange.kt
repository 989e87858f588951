/*
 * Pairs a URLSpan with its start and end offsets.
 */
package app.links

import android.text.style.URLSpan

class UrlSpanRange(val urlSpan: URLSpan, val start: Int, val end: Int)
