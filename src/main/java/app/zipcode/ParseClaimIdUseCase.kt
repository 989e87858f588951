package app.zipcode

import android.net.Uri

/**
 * Reads the claim id from the install referrer, a query string like a deep link's: its "id"
 * parameter, which is a claim id only with exactly ten characters.
 */
class ParseClaimIdUseCase {
    fun parse(referrer: String): String? =
        Uri.parse("?$referrer").getQueryParameter("id")?.takeIf { it.length == CLAIM_ID_LENGTH }

    private companion object {
        const val CLAIM_ID_LENGTH = 10
    }
}
