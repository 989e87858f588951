/*
 * Puts InstoreDao behind the mapper classes, so callers deal in search terms and StoreSection
 * lists instead of entities. Most suspend calls wrap their DAO work in resultOf. Two calls,
 * clearing searches and loading the current section, call the DAO directly. Search history is
 * exposed as a Flow that is mapped item by item.
 */
package instore

import app.content.StoreSection
import app.core.result.Result as Result2
import app.extensions.mapListItems
import app.extensions.resultOf
import app.instore.InstoreDao
import app.instore.mapper.InstoreSearchMapper
import app.instore.mapper.SectionEntityMapper
import app.instore.mapper.StoreSectionMapper
import de.braletix.app.data.shop.instore.InstoreDataFailure
import de.braletix.app.data.shop.instore.model.CurrentSection
import kotlinx.coroutines.flow.Flow

class InstoreLocalSource(
    private val instoreDao: InstoreDao,
    private val mapSearchEntry: InstoreSearchMapper,
    private val mapStoreSectionEntities: StoreSectionMapper,
    private val mapStoreSections: SectionEntityMapper,
) {

    suspend fun addSearchEntry(searchTerm: String): Result2<Unit> = resultOf {
        mapSearchEntry.toEntity(searchTerm).let { instoreDao.insertSearch(it) }
    }

    /**
     * Returns no Result, so anything deleteAll throws reaches the caller unwrapped.
     */
    suspend fun clearSearchEntries() {
        instoreDao.deleteAll()
    }

    /**
     * A null row from the DAO becomes NoStoreSectionFound. A found row is returned as it is,
     * without a mapper. This call is not wrapped in resultOf.
     */
    suspend fun getCurrentSection(id: String): Result2<CurrentSection> =
        instoreDao.getCurrentSection(id).let {
            if (it == null) {
                Result2.Error(InstoreDataFailure.NoStoreSectionFound)
            } else {
                Result2.Success(it)
            }
        }

    /**
     * The entities are passed to the mapper inside resultOf, so a mapping failure is reported the
     * same way as a DAO failure.
     */
    suspend fun getRootStoreSections(): Result2<List<StoreSection>> = resultOf {
        instoreDao.getStoreSections()
            .let { mapStoreSectionEntities.toSections(it) }
    }

    suspend fun replaceStoreSections(storeSections: List<StoreSection>): Result2<Unit> = resultOf {
        mapStoreSections.toEntities(storeSections).let { instoreDao.replaceStoreSections(it) }
    }

    /**
     * Each time the DAO flow emits, every search entity in that list is mapped to its term.
     */
    fun getSearchEntryNames(): Flow<List<String>> = instoreDao.getSearches()
        .mapListItems { mapSearchEntry.extractTerm(it) }
}
