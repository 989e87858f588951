/*
 * Reports verification purely as the auth repository's business-user flag.
 */
package app.auth

import app.data.auth.AuthRepository

class AuthFlagChecker(
    private val authRepository: AuthRepository
) {
    fun isVerified(): Boolean = authRepository.isBusinessUser()
}
