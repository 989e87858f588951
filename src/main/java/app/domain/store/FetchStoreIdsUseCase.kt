/*
 * Returns the store listings fetched by the repository, unchanged.
 */
package app.domain.store

import app.data.store.StoreRepository

class FetchStoreIdsUseCase(
    private val storeRepository: StoreRepository
) {
    suspend fun fetchStoreIds() = storeRepository
        .fetchStoreListings()
}
