package app.mapper

import app.content.TitleChipContentElement
import app.feed.items.TitleChipItemModel

class LinkElementMapper {

    fun map(element: TitleChipContentElement,
            position: Int,
            listener: TitleChipItemModel.TitleChipClickListener): TitleChipItemModel {
        // Icon and label are null when the chip or its content-chip fragment is absent; title and
        // target are taken as they are.
        return TitleChipItemModel(
                iconUrl = element.chip?.fragments?.contentChip?.icon,
                label = element.chip?.fragments?.contentChip?.title,
                title = element.title,
                target = element.target,
                trackingData = element.trackingData?.fragments?.trackingData,
                itemPosition = position,
                linkClickListener = listener
        )
    }
}
