package app.auth

import app.data.auth.AuthRepository
import kotlinx.coroutines.flow.Flow

/**
 * The stored claim id as it changes; null while none is stored.
 */
class ClaimIdFlowUseCase(private val authRepository: AuthRepository) {

    fun observeClaimId(): Flow<String?> = authRepository.observeClaimId()
}
