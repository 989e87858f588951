/*
 * Passes a store id straight to the store repository and returns its Store result unchanged.
 */
package app.modules2

import app.content.Store
import app.core.result.Result as Result2
import app.data.store.StoreRepository

class StoreInfoFetcher(
    private val repository: StoreRepository,
) {
    suspend fun fetchStoreInfo(storeId: String): Result2<Store> = repository.getStore(storeId)
}
