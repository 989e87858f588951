/*
 * Converts store sections into database entities one to one, keeping list order. Fields copy
 * across unchanged, except that image becomes imageUrl and location is rebuilt as the entity's
 * nested location type or stays null. An empty list yields an empty list.
 */
package app.instore.mapper

import app.content.StoreSection
import de.braletix.app.data.shop.instore.db.entity.StoreSectionEntity

class SectionEntityMapper {
    fun toEntities(sections: List<StoreSection>): List<StoreSectionEntity> =
        sections.map {
            StoreSectionEntity(
                id = it.id,
                name = it.name,
                imageUrl = it.image,
                location =
                    it.location?.let { location ->
                        StoreSectionEntity.InstoreLocation(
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
