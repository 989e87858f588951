/*
 * Gives the user id for tracking: the ecommerce id when logged in, otherwise a success holding
 * USER_ID.
 */
package app.tracking3

import app.core.result.Result as Result2
import app.data.auth.AuthRepository
import app.user.UserRepository

class UserIdProvider(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) {
    private companion object Defaults {
        const val USER_ID = ""
    }

    /**
     * A failure from getEcommerceId is passed through unchanged.
     */
    suspend fun fetchUserId(): Result2<String> =
        if (authRepository.isLoggedIn()) userRepository.getEcommerceId()
        else Result2.Success(USER_ID)
}
