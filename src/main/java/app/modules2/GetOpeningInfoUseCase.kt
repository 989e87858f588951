/*
 * Reads opening info for the user's current store by resolving the store id from the user
 * repository and passing it to the store repository's getter.
 */
package app.modules2

import app.core.result.Result as Result2
import app.data.store.StoreRepository
import app.stores.OpeningInfoQuery
import app.user.UserRepository

class GetOpeningInfoUseCase(
    private val storeRepository: StoreRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): Result2<OpeningInfoQuery.OpeningInfo> =
        userRepository.getStoreId()
            .flatMap { storeId -> storeRepository.getOpeningInfo(storeId) }
}
