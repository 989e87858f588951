/*
 * Suspends while the store search repository sends the selected store, returning its Unit result
 * unchanged.
 */
package app.modules2

import app.core.result.Result as Result2
import app.data.storesearch.StoreSearchRepository

class StoreDataRefresher(
    private val repository: StoreSearchRepository,
) {
    suspend fun refresh(): Result2<Unit> = repository.sendSelectedStore()
}
