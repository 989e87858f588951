/*
 * Returns the stores fetched by the repository, unchanged.
 */
package app.domain.store

import app.data.store.StoreRepository

class FetchStoresUseCase(
    private val storeRepository: StoreRepository
) {
    suspend fun fetchStores() = storeRepository
        .fetchStores()
}
