package text.html

import android.text.Editable

class UnorderedListTag : ListTag() {

  /**
   * Each item attaches this same marker again, which moves it to the item's start.
   */
  override fun startItem(text: Editable) {
    appendNewline(text)
    // put a marker at the end of the text
    attach(text)
  }

  override fun finishItem(text: Editable, indentLevel: Int) {
    appendNewline(text)

    // If this was the last on the top of the stack, this will return itself, not null
    // However, if not, this will return the nested list on the stack.
    // This works because the Spans of the stack have sequential markers in the Spanned.
    if (findListTag(text) != null) {
      // Every nesting level uses the same bullet, and only the indent differs.
      val unicodeBulletPoint = '\u2022'
      val leadsymb = unicodeBulletPoint.toString()
      val styleSpan = LeadingSymbolSpan(indentLevel, leadsymb)
      replaceWith(text, styleSpan)
    }
  }
}
