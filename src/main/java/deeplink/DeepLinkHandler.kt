/*
 * Pulls a claim id out of a deep link string and stores it through the auth repository.
 */
package deeplink

import app.data.auth.AuthRepository
import app.deeplink.ClaimIdExtractor

class DeepLinkHandler(
    private val authRepository: AuthRepository,
    private val claimIdFromDeepLink: ClaimIdExtractor
) {
    fun handleDeepLink(deepLink: String): Unit? {
        // Null means no id was found, and the repository is then left untouched.
        val claimId = claimIdFromDeepLink.extractClaimId(deepLink) ?: return null
        authRepository.setClaimId(claimId)
        return Unit
    }
}
