/*
 * Loads a store and its instore sections concurrently for one store id and merges them into
 * `InstoreServicesData`.
 */
package app.domain.instore

import app.core.result.Result as Result2
import app.data.store.StoreRepository
import app.extensions.combine as combineTwo
import app.instore.state.InstoreServicesData
import instore.InstoreRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetStoreServicesUseCase(
    private val instoreRepository: InstoreRepository,
    private val storeRepository: StoreRepository,
) {
    /**
     * `coroutineScope` returns only after both child requests finish, and an exception in either
     * child cancels the other.
     */
    suspend fun fetchStoreServices(storeId: String): Result2<InstoreServicesData> = coroutineScope {
        val storeResult = async { storeRepository.getFullStore(storeId) }
        val serviceSectionsResult = async { instoreRepository.getSectionsForStore(storeId) }

        // Of the store, only `hasMapSvg` is kept, paired with the fetched sections.
        combineTwo(
            storeResult,
            serviceSectionsResult
        ) { store, serviceSections -> InstoreServicesData(serviceSections, store.hasMapSvg) }
    }
}
