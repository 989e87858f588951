/*
 * Turns a scanned string into a coupon code that is exactly ten characters long. App URLs and
 * hosts go through the claim-id parser, and any other text is used as scanned.
 */
package app.coupon

import app.deeplink.ClaimIdExtractor
import app.extensions.isShopHost as isAppHost
import app.extensions.isShopUrl as isAppUrl

class CouponCodeExtractor(private val parseFromDeepLink: ClaimIdExtractor) {

    private fun extractCode(scanResult: String): String? =
        if (scanResult.isAppUrl() || scanResult.isAppHost()) {
            parseFromDeepLink.extractClaimId(scanResult)
        } else {
            scanResult
        }

    /**
     * Example: a 12-character plain scan gives null. A null from the parser also gives null,
     * because null?.length is not 10.
     */
    fun findValidCode(scanResult: String): String? =
        extractCode(scanResult)
            .takeIf { it?.length == 10 }

    companion object
}
