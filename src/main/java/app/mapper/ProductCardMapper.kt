/*
 * Maps an attributed tagged image element to its item model. The attribute list is built in the
 * original order, and only the chip's title is taken from the optional chip. The parent position
 * defaults to 0 when the caller omits it.
 */
package app.mapper

import app.content.AttributedTaggedImageContentElement
import app.feed.items.AttributedTaggedImageItemModel
import attribute.Attribute

class ProductCardMapper {

    companion object {
        /**
         * Default for `parentPosition` when `map` is called without one.
         */
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Keeps the attribute order and maps each entry to an icon and title pair.
     */
    private fun mapLinks(element: AttributedTaggedImageContentElement): List<Attribute> {
        return element.attributes.map {
            Attribute(
                    it.fragments.contentAttribute.icon,
                    it.fragments.contentAttribute.title)
        }
    }

    /**
     * The chip becomes null when the element has no chip or its fragments lack content. Tracking
     * data is unwrapped the same way.
     */
    fun map(element: AttributedTaggedImageContentElement, clickListener: AttributedTaggedImageItemModel.AttributedTaggedImageClickListener, parentPosition: Int = DEFAULT_OFFSET): AttributedTaggedImageItemModel =
            AttributedTaggedImageItemModel(
                    attributes = mapLinks(element),
                    chip = element.chip?.fragments?.contentChip?.title,
                    imageUrl = element.image,
                    parentPosition = parentPosition,
                    targetUrl = element.target,
                    title = element.title,
                    trackingData = element.trackingData?.fragments?.trackingData,
                    clickListener = clickListener)
}
