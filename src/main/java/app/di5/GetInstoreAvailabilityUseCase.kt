/*
 * Checks whether a product is available at the user's store by chaining the UserRepository store
 * id lookup through flatMap into InstoreRepository.isAvailable.
 */
package app.di5

import app.core.result.Result as Result2
import app.user.UserRepository
import instore.InstoreRepository

class GetInstoreAvailabilityUseCase(
    private val instoreRepository: InstoreRepository,
    private val userRepository: UserRepository,
) {

    suspend fun checkInstoreAvailability(productId: String): Result2<Boolean> =
        userRepository.getStoreId()
            .flatMap { storeId ->
                instoreRepository.isAvailable(productId, storeId)
            }
}
