/*
 * Builds a chip item model from a target chip, pairing it with its parent and item positions.
 */
package app.mapper

import app.content.ChipsContentElement
import app.content.TrackingData
import app.imaging.ImageSource
import app.card.model.TargetContentChipItemModel

class FilterChipMapper {

    fun map(parentPosition: Int, itemPosition: Int, chip: ChipsContentElement.ChipsTargetChip, trackingData: TrackingData?, listener: TargetContentChipItemModel.ChipClickListener): TargetContentChipItemModel {
        return TargetContentChipItemModel(
                parentPosition = parentPosition,
                itemPosition = itemPosition,
                icon = chip.icon?.let { ImageSource.Url(it) },
                title = chip.title,
                targetUrl = chip.target,
                trackingData = trackingData,
                listener = listener
        )
    }
}
