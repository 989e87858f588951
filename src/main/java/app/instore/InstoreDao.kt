/*
 * Stores and reads in-store searches and store sections. The abstract queries are implemented
 * elsewhere; the default methods here combine them. getCurrentSection loads one section, then
 * loads the child sections whose IDs it lists, and maps both into a CurrentSection made of
 * StoreSection values. replaceStoreSections and deleteAll run their steps one after another, and
 * nothing here groups those steps into one transaction.
 */
package app.instore

import de.braletix.app.data.shop.instore.db.entity.InstoreSearchEntity
import de.braletix.app.data.shop.instore.db.entity.StoreSectionEntity
import de.braletix.app.data.shop.instore.model.CurrentSection
import kotlinx.coroutines.flow.Flow
import app.content.StoreSection

interface InstoreDao {

    /**
     * Searches are cleared first. If that call throws, store sections are left in place.
     */
    suspend fun deleteAll() {
        deleteAllSearches()
        deleteAllStoreSections()
    }

    fun getSearches(): Flow<List<InstoreSearchEntity>>

    suspend fun getStoreSectionsByIds(ids: List<String>): List<StoreSectionEntity>

    // Looks up the section and resolves its child sections; null if the section is unknown.
    suspend fun getCurrentSection(sectionId: String): CurrentSection? {
        val section = getStoreSection(sectionId) ?: return null
        // An empty sectionIds list gives a CurrentSection with no children. The children keep the
        // order that getStoreSectionsByIds returns.
        val children = getStoreSectionsByIds(section.sectionIds)
        return toCurrentSection(section, children)
    }

    suspend fun insertSearch(search: InstoreSearchEntity)

    suspend fun deleteAllStoreSections()

    suspend fun getStoreSections(): List<StoreSectionEntity>

    suspend fun deleteAllSearches()

    suspend fun insertStoreSections(sections: List<StoreSectionEntity>)

    /**
     * Deleting first makes the stored sections match the given list exactly. An empty list removes
     * every section.
     */
    suspend fun replaceStoreSections(sections: List<StoreSectionEntity>) {
        deleteAllStoreSections()
        insertStoreSections(sections)
    }

    suspend fun getStoreSection(id: String): StoreSectionEntity?

    private fun toCurrentSection(
        entity: StoreSectionEntity,
        sections: List<StoreSectionEntity>,
    ): CurrentSection {
        // The parent's name becomes the first argument. Each child entity is copied field by
        // field, and a null location stays null rather than becoming an empty Location.
        return CurrentSection(
            entity.name,
            sections.map { section ->
                StoreSection(
                    id = section.id,
                    name = section.name,
                    image = section.imageUrl,
                    location = section.location?.let { location ->
                        StoreSection.Location(
                            aisleNumber = location.aisleNumber,
                            floorNumber = location.floorNumber,
                            text = location.text,
                        )
                    },
                    sectionIds = section.sectionIds,
                    isRoot = section.isRoot,
                )
            },
        )
    }
}
