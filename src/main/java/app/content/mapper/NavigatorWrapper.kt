package app.content.mapper

import app.content.AttributedIntroContent
import app.content.TextContentElementHeader
import app.content.TextIntroContentElement

/**
 * Decides whether a content element's text part has anything to show, so that no empty row is
 * mapped.
 */
object NavigatorWrapper {

    fun isTextHeaderValid(header: TextContentElementHeader): Boolean =
        anyText(header.teaserText, header.headline, header.description)

    fun isAttributedIntroValid(element: AttributedIntroContent): Boolean =
        element.attributes.isNotEmpty() ||
            anyText(element.teaserText, element.headline, element.descriptionLargeHtml, element.descriptionHtml)

    fun isTextIntroValid(element: TextIntroContentElement): Boolean =
        anyText(element.teaserText, element.headline, element.title, element.description)

    private fun anyText(vararg texts: String?): Boolean = texts.any { !it.isNullOrBlank() }
}
