/*
 * Marks a store as selected by handing it to the store search repository's selectStore.
 */
package app.modules2

import app.content.Store
import app.data.storesearch.StoreSearchRepository

class StoreSaver(
    private val repository: StoreSearchRepository,
) {
    fun saveStore(store: Store) = repository.selectStore(store)
}
