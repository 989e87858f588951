/*
 * Sends a token the caller already has to the token repository, but only while the user is logged
 * in.
 */
package app.push

import app.data.auth.AuthRepository
import de.braletix.app.domain.push.UserNotAuthorizedFailure
import app.core.result.Result as Result2
import app.data.token.PushTokenRepository

class PushTokenUploadUseCase(
    private val authRepository: AuthRepository,
    private val pushTokenRepository: PushTokenRepository
) {

    suspend operator fun invoke(token: String): Result2<Unit> {
        // The repository's result is returned unchanged. A logged-out user gets
        // UserNotAuthorizedFailure and no request is made.
        return if (authRepository.isLoggedIn()) {
            pushTokenRepository.registerToken(token)
        } else {
            Result2.Error(UserNotAuthorizedFailure.instance)
        }
    }
}
