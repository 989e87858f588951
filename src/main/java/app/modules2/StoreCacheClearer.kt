/*
 * Delegates to the store search repository's clearLocal with no extra logic.
 */
package app.modules2

import app.data.storesearch.StoreSearchRepository

class StoreCacheClearer(
    private val repository: StoreSearchRepository,
) {
    fun clear() = repository.clearLocal()
}
