package instore

import app.extensions.ifEmpty
import app.extensions.onFailure
import kotlinx.coroutines.flow.Flow

class InstoreRepository(private val remote: InstoreRemoteSource, private val local: InstoreLocalSource) {

    suspend fun refreshSection(sectionId: String) = local.addSearchEntry(sectionId)

    suspend fun refreshSections() = local.clearSearchEntries()

    fun observeSectionNames(): Flow<List<String>> = local.getSearchEntryNames()

    suspend fun getSectionNames(storeId: String, text: String) = remote.getStoreSectionSuggestions(storeId, text)

    suspend fun getSectionDetails(storeId: String, sectionId: String) = remote.getProduct(storeId, sectionId)

    // Falls back to fetching from remote when nothing is stored locally yet.
    suspend fun getStoreSections() = local.getRootStoreSections().ifEmpty {
        // Re-reads local root sections instead of returning the fetched list, so both paths return
        // the same root-only view. A failed fetch is returned as is.
        fetchStoreSections().flatMap {
            local.getRootStoreSections()
        }
    }

    // Stores the fetched sections locally on success.
    suspend fun fetchStoreSections() = remote.getStoreSections().alsoOnSuccess { local.replaceStoreSections(it) }

    suspend fun getSectionsForStore(storeId: String) = remote.getStoreServiceSections(storeId)

    suspend fun getSectionsForStoreCategory(storeId: String, categoryId: String) = remote.searchStoreSections(storeId, categoryId)

    // On a local lookup failure, refreshes the sections from remote and retries locally.
    suspend fun getCurrentSection(storeId: String) = local.getCurrentSection(storeId).onFailure {
        // The refresh replaces every stored section, not only those for storeId. If the fetch
        // fails, its failure is returned in place of the original local lookup error.
        fetchStoreSections().flatMap {
            local.getCurrentSection(storeId)
        }
    }

    suspend fun isAvailable(orderId: String, storeSectionId: String) = remote.getInstoreAvailability(orderId, storeSectionId)
}
