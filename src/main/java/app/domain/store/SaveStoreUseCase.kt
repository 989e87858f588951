/*
 * Marks a store as selected in the search repository, then sends the selection and returns the
 * result of that send.
 */
package app.domain.store

import app.content.Store
import app.core.result.Result as Result2
import app.data.storesearch.StoreSearchRepository

class SaveStoreUseCase(
    private val repository: StoreSearchRepository
) {
    suspend fun saveStore(store: Store): Result2<Unit> {
        repository.selectStore(store)
        return repository.sendSelectedStore()
    }
}
