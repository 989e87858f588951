package app.modules2

import app.data.store.StoreRepository
import app.stores.OpeningInfoQuery
import kotlinx.coroutines.flow.Flow

class StoreFlowProvider(private val storeRepository: StoreRepository) {
    /**
     * Returns the repository stream as is, with no mapping or filtering.
     */
    fun observeStore(storeId: String): Flow<OpeningInfoQuery.OpeningInfo> =
        storeRepository.streamOpeningInfo(storeId)
}
