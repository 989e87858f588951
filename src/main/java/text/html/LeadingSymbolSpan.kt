/*
 * Leading-margin span for one list item. Every line reserves a fixed 16dp margin, and the symbol
 * is drawn only on the line where the span begins.
 */
package text.html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import app.extensions.dpToPx

class LeadingSymbolSpan(
  private val indentLevel: Int,
  private val leadingSymbol: String
) : LeadingMarginSpan {

  companion object {
    private val MARGIN = dpToPx(16)
  }

  override fun getLeadingMargin(first: Boolean): Int {
    return MARGIN
  }

  override fun drawLeadingMargin(
    c: Canvas,
    p: Paint,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout
  ) {
    val spanned = (text as Spanned)
    val spanStart = spanned.getSpanStart(this)
    // Lines that wrap inside the item share this span but start later, so they keep the margin
    // blank.
    if (spanStart == start) {
      // With indentLevel 2, the symbol is drawn twice MARGIN pixels from the canvas left edge,
      // whatever x and dir are.
      val offset = MARGIN * indentLevel
      c.drawText(leadingSymbol, offset.toFloat(), baseline.toFloat(), p)
    }
  }
}
