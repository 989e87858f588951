/*
 * Builds a ChipsContentItemModel from a chips element, converting each target chip with the
 * injected FilterChipMapper.
 */
package app.mapper

import app.card.model.TargetContentChipItemModel
import app.content.ChipsContentElement
import app.feed.items.ChipsContentItemModel

class TargetChipGroupMapper(private val mapTargetContentChip: FilterChipMapper) {



    /**
     * Each chip receives the group position, its own index and the element's tracking data, which
     * is also set on the group itself. An element without tracking data yields null in both
     * places.
     */
    fun mapGroup(position: Int,
                 element: ChipsContentElement,
                 listener: TargetContentChipItemModel.ChipClickListener) = ChipsContentItemModel(
            position = position,
            chips = element.chipsTargetChips.mapIndexed { index, chip -> mapTargetContentChip.map(
                    position,
                    index,
                    chip,
                    element.trackingData?.fragments?.trackingData,
                    listener) },
            trackingData = element.trackingData?.fragments?.trackingData

    )
}
