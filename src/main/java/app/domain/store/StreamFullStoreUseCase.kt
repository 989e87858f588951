/*
 * Streams the full record of the current user's saved store, switching to the new store's stream
 * whenever the user stream emits.
 */
package app.domain.store

import app.core.result.FailureException
import app.data.store.StoreRepository
import app.stores.GetFullStoreQuery
import app.user.UserRepository
import de.braletix.app.domain.store.model.StoreFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class StreamFullStoreUseCase(
    private val storeRepository: StoreRepository,
    private val userRepository: UserRepository,
) {

    operator fun invoke(): Flow<GetFullStoreQuery.Store> {
        return userRepository.streamUser()
            .transformLatest { user ->
                val savedStore = user?.store?.let { store -> storeRepository.streamFullStore(store.id) }
                // With no user or no saved store the lambda throws FailureException(NoSavedStore)
                // itself, so the flow fails with that instead of IllegalArgumentException.
                requireNotNull(savedStore) { throw FailureException(StoreFailure.NoSavedStore) }
                emitAll(savedStore)
            }
    }

    fun streamFullStore(): Flow<GetFullStoreQuery.Store> = invoke()
}
