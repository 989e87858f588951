/*
 * Fetches a fresh FCM token and registers it for a logged-in user.
 */
package app.push

import app.data.auth.AuthRepository
import de.braletix.app.domain.push.UserNotAuthorizedFailure
import app.core.result.Result as Result2
import app.data.token.PushTokenRepository

/**
 * Use case to refresh the current fcm token.
 */
class RefreshPushTokenUseCase(
    private val pushTokenProvider: PushTokenProvider,
    private val pushTokenRepository: PushTokenRepository,
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(): Result2<Unit> {
        // The login check runs first, so a logged-out user never triggers a token request.
        if (!authRepository.isLoggedIn()) return Result2.Error(UserNotAuthorizedFailure.instance)
        // registerToken runs only on the token from a successful provider result.
        return pushTokenProvider().flatMap { token ->
            pushTokenRepository.registerToken(token)
        }
    }
}
