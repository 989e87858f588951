/*
 * Forwards a login-state refresh to the auth repository and returns nothing.
 */
package app.auth

import app.data.auth.AuthRepository

class LoginStateRefresher(
    private val authRepository: AuthRepository
) {
    fun refreshLoginState() {
        authRepository.refreshLoginState()
    }
}
