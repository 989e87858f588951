/*
 * Turns an attributed intro element into its feed item model. Texts and HTML descriptions are
 * copied as they are, and the attribute list is built by `mapLinks`. Tracking data is unwrapped
 * and stays null when the element has none.
 */
package app.mapper

import app.content.AttributedIntroContent
import app.feed.items.AttributedIntroItemModel
import attribute.Attribute
import links.UrlClickListener

class AttributedIntroMapper {

    /**
     * Keeps the attribute order and maps each entry to an icon and title pair. No attributes gives
     * an empty list.
     */
    private fun mapLinks(element: AttributedIntroContent): List<Attribute> {
        return element.attributes.map {
            Attribute(
                    it.fragments.contentAttribute.icon,
                    it.fragments.contentAttribute.title)
        }
    }

    /**
     * Position and listener are stored as given; this method does not read or check them.
     */
    fun map(position: Int, element: AttributedIntroContent, listener: UrlClickListener): AttributedIntroItemModel {
        return AttributedIntroItemModel(
                position = position,
                teaserText = element.teaserText,
                headline = element.headline,
                attributes = mapLinks(element),
                descriptionLargeHtml = element.descriptionLargeHtml,
                descriptionHtml = element.descriptionHtml,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
