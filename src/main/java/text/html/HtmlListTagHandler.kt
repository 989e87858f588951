package text.html

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader
import java.util.Stack

/**
 * HtmlListTagHandler is a holder and dispatch for UL and OL of HTML so we can make lists with leading symbols via the Android Spans APIs.
 *
 * It has to taken care of an unknown number of list tags with an unknown number nested within it.
 * We cannot know in advance how many nested list tags there are or how many LI there are in any of them.
 *
 * The way we do this is with nesting. For every UL or OL we see, we push a list holder/type onto the stack,
 *   and eventually it is popped when the UL or OL tag closes.
 *
 */
class HtmlListTagHandler : Html.TagHandler {

  companion object {
    // This is meant to handle the conversion of HTML into the "Our" HTML - specifically for converting UL/OL/LI
    fun convertTags(html: String): String {
      // Html hands only tags it does not recognise to a TagHandler, so list tags are renamed to
      // reach handleTag. Matching is case-sensitive.
      return html
        .replace("<ul", "<obiUL")
        .replace("</ul>", "</obiUL>")
        .replace("<ol", "<obiOL")
        .replace("</ol>", "</obiOL>")
        .replace("<li", "<obiLI")
        .replace("</li>", "</obiLI>")
    }
  }

  private val tagStack = Stack<ListTag>()

  override fun handleTag(
    opening: Boolean,
    tag: String,
    output: Editable,
    xmlReader: XMLReader
  ) {
    // Expects balanced list tags: an LI outside a list or an extra closing tag makes peek or pop
    // throw EmptyStackException. indentLevel is the nesting depth, 0 for a top-level list.
    when (tag) {
      "obiUL"        -> if (opening)
        tagStack.push(UnorderedListTag()) else tagStack.pop()
      "obiOL"        -> if (opening) tagStack.push(OrderedListTag()) else tagStack.pop()
      "obiLI"        -> if (opening) tagStack.peek()
        .startItem(output) else tagStack.peek().finishItem(output, tagStack.lastIndex)
      else           -> {
        // do nothing, let other handlers, such as span handlers, handle nonlist tags
      }
    }
  }
}
