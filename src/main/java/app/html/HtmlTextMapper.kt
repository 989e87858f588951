package app.html

import app.text.TextWrapper
import app.text.TextWrapperFactory

/**
 * Wraps backend HTML as a text; the markup is kept for the linkifying text binding to render.
 */
object HtmlTextMapper {
    fun format(html: String): TextWrapper = TextWrapperFactory.create(html)
}
