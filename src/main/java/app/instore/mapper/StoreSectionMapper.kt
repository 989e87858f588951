/*
 * Does the reverse of SectionEntityMapper. Each entity becomes a StoreSection in the same order,
 * imageUrl maps back to image, and a null location stays null. All other fields copy across
 * unchanged, so a round trip keeps every mapped field.
 */
package app.instore.mapper

import app.content.StoreSection
import de.braletix.app.data.shop.instore.db.entity.StoreSectionEntity

class StoreSectionMapper {
    fun toSections(entities: List<StoreSectionEntity>): List<StoreSection> =
        entities.map {
            StoreSection(
                id = it.id,
                name = it.name,
                image = it.imageUrl,
                location =
                    it.location?.let { location ->
                        StoreSection.Location(
                            floorNumber = location.floorNumber,
                            aisleNumber = location.aisleNumber,
                            text = location.text,
                        )
                    },
                sectionIds = it.sectionIds,
                isRoot = it.isRoot,
            )
        }
}
