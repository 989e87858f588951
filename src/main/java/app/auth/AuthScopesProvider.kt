package app.auth

import app.data.auth.AuthRepository

/**
 * Each call reads the repository's current missingConsent value, so nothing is held here.
 */
class AuthScopesProvider(
    private val authRepository: AuthRepository
) {
    //get the user missing scopes
    fun getScopes(): Set<String> = authRepository.getMissingConsent()
}
