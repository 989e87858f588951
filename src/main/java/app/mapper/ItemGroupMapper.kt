package app.mapper

import app.content.AttributedIntroContent
import app.feed.items.AttributedIntroItemModel
import attribute.Attribute
import links.UrlClickListener

class ItemGroupMapper {

    /**
     * Keeps the attribute order and maps each entry to a name and value pair. No attributes gives
     * an empty list.
     */
    private fun mapLinks(element: AttributedIntroContent): List<Attribute> {
        return element.attributes.map {
            Attribute(
                    it.fragments.attributeFragment.name,
                    it.fragments.attributeFragment.value)
        }
    }

    /**
     * Every field comes straight from the element. Tracking data is null when any link in its
     * chain is missing.
     */
    fun map(position: Int, element: AttributedIntroContent, listener: UrlClickListener): AttributedIntroItemModel {
        return AttributedIntroItemModel(
                parentPosition = position,
                teaserText = element.teaserText,
                headline = element.headline,
                attributes = mapLinks(element),
                descriptionShort = element.descriptionLargeHtml,
                descriptionLong = element.descriptionHtml,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
