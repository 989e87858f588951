package app.coupon

import app.data.auth.AuthRepository

class ResetClaimIdUseCase(private val authRepository: AuthRepository) {

    /**
     * Resetting only clears the stored claim id; nothing is fetched here.
     */
    suspend fun reset() {
        authRepository.clearClaimId()
    }
}
