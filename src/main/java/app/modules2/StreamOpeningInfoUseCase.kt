/*
 * Passes a store id straight to the repository and returns its opening-info flow unchanged, with
 * no filtering or mapping.
 */
package app.modules2

import app.data.store.StoreRepository
import app.stores.OpeningInfoQuery
import kotlinx.coroutines.flow.Flow

class StreamOpeningInfoUseCase(private val storeRepository: StoreRepository) {
    fun observeOpeningInfo(storeId: String): Flow<OpeningInfoQuery.OpeningInfo> =
        storeRepository.streamOpeningInfo(storeId)
}
