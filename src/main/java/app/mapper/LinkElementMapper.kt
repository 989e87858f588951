/*
 * Maps a title chip content element to a TitleChipItemModel placed at the given position, with the
 * given click listener.
 */
package app.mapper

import app.content.TitleChipContentElement
import app.feed.items.TitleChipItemModel

class LinkElementMapper {

    fun map(element: TitleChipContentElement,
            position: Int,
            listener: TitleChipItemModel.TitleChipClickListener): TitleChipItemModel {
        // Chip icon and chip title are read through the optional chip fragment, so both become
        // null when the element has no chip. Tracking data likewise becomes null when it is
        // absent.
        return TitleChipItemModel(
                chipIconUrl = element.chip?.fragments?.contentChip?.icon,
                chipTitle = element.chip?.fragments?.contentChip?.title,
                title = element.title,
                targetUrl = element.target,
                trackingData = element.trackingData?.fragments?.trackingData,
                position = position,
                listener = listener
        )
    }
}
