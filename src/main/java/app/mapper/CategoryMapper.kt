/*
 * Turns the tips of a calendar tip overview element into AttributedTaggedImageItemModel rows, each
 * carrying attributes, chip title, image, target and tracking data. mapElements walks the tips by
 * index and unwraps each tip's attributed tagged image fragment. It then calls mapLinks to convert
 * that fragment's content attributes into Attribute values.
 */
package app.mapper

import attribute.Attribute
import app.content.AttributedTaggedImageContentElement
import app.content.CalendarTipOverviewContentElement
import app.factory.FeedConstants
import app.feed.items.AttributedTaggedImageItemModel

class CategoryMapper {

    /**
     * Keeps only the icon and title of each content attribute, in their original order. An element
     * without attributes yields an empty list.
     */
    private fun mapLinks(element: AttributedTaggedImageContentElement): List<Attribute> {
        return element.attributes
                .map {
                    Attribute(
                            icon = it.fragments.contentAttribute.icon,
                            title = it.fragments.contentAttribute.title
                    )
                }
    }

    fun mapElements(parentElement: CalendarTipOverviewContentElement,
                    clickListener: AttributedTaggedImageItemModel.AttributedTaggedImageClickListener,
                    parentPosition: Int): List<AttributedTaggedImageItemModel> {
        // Every tip gets the same FeedConstants.tipBackgroundColor. isLastElement is true only at
        // lastIndex; with three tips, only index 2 is marked. A tip without a chip gets a null
        // chip title.
        return parentElement.tips.mapIndexed { index, element ->
            val taggedElement = element.fragments.attributedTaggedImageContentElement
            AttributedTaggedImageItemModel(
                    attributes = mapLinks(taggedElement),
                    backgroundColor = FeedConstants.tipBackgroundColor,
                    chip = taggedElement.chip?.fragments?.contentChip?.title,
                    imageUrl = taggedElement.image,
                    isLastElement = index == parentElement.tips.lastIndex,
                    itemPosition = index,
                    parentPosition = parentPosition,
                    targetUrl = taggedElement.target,
                    title = taggedElement.title,
                    trackingData = taggedElement.trackingData?.fragments?.trackingData,
                    clickListener = clickListener
            )
        }
    }
}
