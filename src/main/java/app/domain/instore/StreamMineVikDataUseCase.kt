/*
 * Streams the product and the full store for a product detail view in the user's current store.
 * Null store ids are skipped rather than treated as a failure. A new store id cancels and restarts
 * both lookups. Each lookup is a flow built with unwrapAsFlow. The store flow throws NoStoreMap
 * when the store has no map SVG, and that exception ends the combined flow.
 */
package app.domain.instore

import app.core.result.FailureException
import app.extensions.unwrapAsFlow
import app.graphql.GetProductQuery
import app.instore.state.MineVikData
import app.stores.GetFullStoreQuery
import app.user.UserRepository
import app.data.store.StoreRepository
import de.braletix.app.domain.shop.failure.InstoreFailure
import instore.InstoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import logging.Logger

public class StreamMineVikDataUseCase(
    private val instoreRepository: InstoreRepository,
    private val storeRepository: StoreRepository,
    private val userRepository: UserRepository,
) {
    public operator fun invoke(
        productId: String,
    ): Flow<MineVikData> =
        userRepository.streamStoreId().filterNotNull().flatMapLatest { storeId ->
            combine(
                getProduct(productId, storeId),
                getFullStoreWithMap(storeId),
            ) { product, store ->
                MineVikData(product, store)
            }
        }

    private fun getProduct(productId: String, storeId: String): Flow<GetProductQuery.Product> =
        unwrapAsFlow { instoreRepository.getSectionDetails(storeId, productId) }

    // Fails when the store has no map to show the product on.
    private fun getFullStoreWithMap(storeId: String): Flow<GetFullStoreQuery.Store> =
        unwrapAsFlow { storeRepository.getFullStore(storeId) }
            .onEach { store ->
                if (store.mapSvg == null) {
                    // The warning is logged only when the store is flagged as having a map but its
                    // SVG is missing; stores flagged as having none fail without a log entry.
                    if (store.hasMapSvg) {
                        Logger.warn("Store with id=$storeId has no store map!")
                    }
                    throw FailureException(InstoreFailure.NoStoreMap(storeId))
                }
            }
}
