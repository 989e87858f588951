package app.coupon

import app.deeplink.ClaimIdExtractor
import app.extensions.isAppHost
import app.extensions.isAppUrl

class CouponCodeExtractor(private val parseFromDeepLink: ClaimIdExtractor) {

    /**
     * App links are parsed for their claim id; any other scan is taken as a raw code.
     */
    private fun extractCode(scanResult: String): String? =
        if (isAppUrl(scanResult) || isAppHost(scanResult)) {
            parseFromDeepLink.extractClaimId(scanResult)
        } else {
            scanResult
        }

    /**
     * Only exactly 10 characters pass; a null claim id or any other length yields null.
     */
    fun findValidCode(scanResult: String): String? =
        extractCode(scanResult)
            .takeIf { it?.length == 10 }

    companion object
}
