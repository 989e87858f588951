package app.auth

import app.data.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

/**
 * Whether someone is logged in, as it changes.
 */
class LoggedInFlowUseCase(private val authRepository: AuthRepository) {

    fun observeLoggedIn(): Flow<Boolean> = authRepository.getLoggedInState()
}
