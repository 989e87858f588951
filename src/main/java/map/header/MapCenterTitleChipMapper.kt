/*
 * Turns a center-title-chip content header into a one-item HeaderContainer with a fixed aspect
 * ratio. toHeader wraps the item that toChip builds, and toChip hands any nested chip to the
 * injected ChipMapper.
 */
package map.header

import app.content.CenterTitleChipContentHeader
import app.home.model2.CenterTitleChipItemModel
import app.home.model2.HeaderContainer
import app.mapper.ChipMapper
import de.braletix.app.data.graphql.type.Precipitation

class MapCenterTitleChipMapper(
    private val mapContentChip: ChipMapper
) {

    private fun toChip(centerTitleChipContentHeader: CenterTitleChipContentHeader): CenterTitleChipItemModel {
        return centerTitleChipContentHeader.run {
            // A header without a centerTitleChip gives a null chip instead of failing.
            val chip = this.centerTitleChip?.let { chip ->
                mapContentChip.mapChip(chip.fragments.contentChip)
            }
            CenterTitleChipItemModel(backgroundImage = image, title = title, chip = chip, showSnowAnimation = animationType == Precipitation.SNOW)
        }
    }

    fun toHeader(header: CenterTitleChipContentHeader): HeaderContainer {
        return HeaderContainer(
            aspectRatio = 1.5652174f,
            items = listOf(toChip(header))
        )
    }

    companion object {
        
    }
}
