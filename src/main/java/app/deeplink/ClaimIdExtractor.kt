/*
 * Returns the "id" query value of a deep link the checker accepts, and null otherwise.
 */
package app.deeplink

import android.net.Uri

class ClaimIdExtractor(private val isClaimIdDeepLink: ClaimIdDeepLinkChecker) {

    fun extractClaimId(deepLink: String): String? {
        if (!isClaimIdDeepLink.isClaimIdDeepLink(deepLink)) return null
        val uri = Uri.parse(deepLink)
        val id = uri.getQueryParameter("id")
        // A missing id gives a null length, which also fails this check.
        if (id?.length != 10) {
            return null
        }
        return id
    }
}
