/*
 * Builds a ChipModel from a content chip, wrapping an optional icon URL as an image source and
 * passing the title as the argument of a string resource.
 */
package app.mapper

import chips.ChipModel
import app.content.ContentChip
import app.imaging.ImageSource
import app.text.TextWrapper
import di.StringIds

class ChipMapper {

    fun mapChip(chip: ContentChip): ChipModel {
        return ChipModel(
                icon = chip.icon?.let {
                    ImageSource.Url(it)
                },
                text = TextWrapper(
                        id = StringIds.chipTitle,
                        args = arrayOf(chip.title)
                )
        )
    }
}
