/*
 * Decides whether a normalized deep link may open by mapping four exact link strings to feature
 * toggles, and logs a warning when the matching toggle is off.
 */
package app.deeplink3

import logging.Logger

class DeepLinkExaminer(
    private val featureToggleState: FeatureToggleState
) {

    fun isFeatureEnabled(deepLink: String): Boolean {
        // Links not in the list stay enabled, and matching is exact, so a listed link with a query
        // or an extra path segment falls through as enabled.
        var enabled = true
        when (deepLink) {
            "obi-deeplink://loyalty/customercard" -> enabled = featureToggleState.isLoyaltyEnabled()
            "obi-deeplink://purchases/overview" -> enabled = featureToggleState.isPurchaseEnabled()
            "obi-deeplink://promotion/topcustomercard" -> enabled = featureToggleState.isPromotionActive()
            "obi-deeplink://loyalty/coupons" -> enabled = featureToggleState.isLoyaltyEnabled()
        }

        if (!enabled) {
            Logger.warn("Feature for deeplink [$deepLink] disabled.")
        }

        return enabled
    }
}
