package app.auth

import app.data.auth.AuthRepository

/**
 * Reads isLoggedIn on every call, so the result follows the repository's current state.
 */
class AuthStatusChecker(private val authRepository: AuthRepository){
    // check if the user is logged in
    fun isAuthenticated() = authRepository.isLoggedIn()

    operator fun invoke() = isAuthenticated()
}
