/*
 * Looks up the current user's store id, then passes it through flatMap to fetch that store's full
 * data from the store repository.
 */
package app.domain.store

import app.core.result.Result as Result2
import app.data.store.StoreRepository
import app.stores.GetFullStoreQuery
import app.user.UserRepository

class FetchFullStoreUseCase(
    private val storeRepository: StoreRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Result2<GetFullStoreQuery.Store> = userRepository
        .getStoreId()
        .flatMap { storeRepository.fetchFullStore(it) }
}
