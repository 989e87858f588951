/*
 * Loads all stores and the ids matching a filter action concurrently, then keeps only the stores
 * whose ids were matched.
 */
package app.domain.store

import app.content.Store
import app.core.result.Result as Result2
import app.data.store.StoreRepository
import app.extensions.combine as combineTwo
import de.braletix.app.data.graphql.type.StoreFlowAction
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import store.StoreId

class GetStoresByFilterUseCase(
    private val storeRepository: StoreRepository
) {
    suspend operator fun invoke(filter: StoreFlowAction): Result2<List<Store>> = coroutineScope {
        val stores = async { storeRepository.getStores() }
        val storeIds = async { storeRepository.fetchByFilter(filter) }

        // Each raw store id is wrapped in StoreId so it can be checked against the matched ids.
        combineTwo(stores, storeIds) { s, ids -> s.filter { store -> StoreId(store.id) in ids } }
    }
}
