/*
 * Looks up the user's store id, passes it to the store repository's fetch, and reduces the outcome
 * to a Unit result.
 */
package app.modules2

import app.extensions.asUnit
import app.core.result.Result as Result2
import app.data.store.StoreRepository
import app.user.UserRepository

class FetchOpeningInfoUseCase(
    private val storeRepository: StoreRepository,
    private val userRepository: UserRepository,
) {
    /**
     * Callers learn only whether the chain succeeded, because the fetched value is dropped.
     */
    suspend operator fun invoke(): Result2<Unit> =
        userRepository.getStoreId()
            .flatMap { storeId -> storeRepository.fetchOpeningInfo(storeId) }
            .asUnit()
}
