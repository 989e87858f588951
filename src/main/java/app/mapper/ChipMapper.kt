package app.mapper

import chips.Chip2
import app.content.ContentChip
import app.imaging.ImageSource
import app.text.TextWrapper
import di.StringIds

class ChipMapper {

    fun mapChip(chip: ContentChip): Chip2 {
        // Icon stays null without a URL. The title is passed as a format argument to the chip
        // title string.
        return Chip2(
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
