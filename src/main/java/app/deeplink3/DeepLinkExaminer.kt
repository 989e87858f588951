package app.deeplink3

import logging.Logger

class DeepLinkExaminer(
    private val featureToggleState: CoreHolder
) {

    fun isFeatureEnabled(deepLink: String): Boolean {
        var enabled = true
        // Only these four exact normalized links are gated. Every other link, including one with a
        // query string, counts as enabled.
        when (deepLink) {
            "obi-deeplink://loyalty/customercard" -> enabled = featureToggleState.isLoyaltyActive()
            "obi-deeplink://purchases/overview" -> enabled = featureToggleState.isPurchaseActive()
            "obi-deeplink://promotion/topcustomercard" -> enabled = featureToggleState.isAlternativeTabAvailable()
            "obi-deeplink://loyalty/coupons" -> enabled = featureToggleState.isLoyaltyActive()
        }

        if (!enabled) {
            Logger.warn("Feature for deeplink [$deepLink] disabled.")
        }

        return enabled
    }
}
