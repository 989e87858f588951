package app.raldator

import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention

/**
 * Where the coupon detail goes next: back, the coupon's conditions, how it works, the
 * participating stores, a link, or discover when loyalty is unavailable.
 */
sealed class CouponDetailNavigation {
    object Back : CouponDetailNavigation()
    data class CouponInfo(val url: String) : CouponDetailNavigation()
    data class HowItWorks(val intention: HowItWorksIntention) : CouponDetailNavigation()
    data class IxreRel(val intention: ParticipatingStoreIntention) : CouponDetailNavigation()
    data class OpenUrl(val url: String) : CouponDetailNavigation()
    object Unavailable : CouponDetailNavigation()
}
