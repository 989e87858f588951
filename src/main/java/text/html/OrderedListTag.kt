package text.html

import android.text.Editable

class OrderedListTag : ListTag() {

  private var itemIndex = 0

  override fun startItem(text: Editable) {
    appendNewline(text)
    // put a marker at the end of the text
    attach(text)
    // Counts from 1 per list instance, so the third item is labelled "3." and every nested list
    // restarts.
    itemIndex++
  }

  override fun finishItem(text: Editable, indentLevel: Int) {
    appendNewline(text)
    // If this was the last on the top of the stack, this will return itself, not null
    // However, if not, this will return the nested list on the stack.
    // This works because the Spans of the stack have sequential markers in the Spanned.
    if (findListTag(text) != null) {
      val leadsymb = itemIndex.toString() + "."
      val styleSpan = LeadingSymbolSpan(indentLevel, leadsymb)
      replaceWith(text, styleSpan)
    }
  }
}
