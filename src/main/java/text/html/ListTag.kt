/*
 * Marks list items with span markers. attach places a zero-length span of this tag at the end of
 * the text when an item opens. replaceWith later swaps that marker for a style span that covers
 * everything appended since then.
 */
package text.html

import android.text.Editable
import android.text.Spannable
import android.text.Spanned

abstract class ListTag {

  abstract fun startItem(text: Editable)
  abstract fun finishItem(text: Editable, indentLevel: Int)

  fun appendNewline(text: Editable) {
    // Starts each item on a fresh line, and empty text gets no leading newline.
    if (text.isNotEmpty() && text.last() != '\n') {
      text.append("\n")
    }
  }

  // Finds the most recently attached ListTag on a Spanned.
  fun findListTag(text: Spanned): ListTag? {
    val spans = text.getSpans(0, text.length, ListTag::class.java) // gets all
    return spans.lastOrNull() // returns the last or null
  }

  fun replaceWith(text: Spannable, styleSpan: Any) {
    val startPos = text.getSpanStart(this)
    text.removeSpan(this)
    val endPos = text.length
    // An item that added no text gets no style span; its marker is still removed.
    if (startPos != endPos) {
      text.setSpan(styleSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }

  fun attach(text: Spannable) {
    val position = text.length
    text.setSpan(this, position, position, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}
