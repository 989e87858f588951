package app.coupon

import app.data.auth.AuthRepository

class SessionRefresher(private val authRepository: AuthRepository) {

    /**
     * Refreshing only clears local auth data; nothing is fetched here.
     */
    suspend fun refreshSession() {
        authRepository.clearLocalData()
    }
}
