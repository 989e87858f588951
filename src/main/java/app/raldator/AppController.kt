package app.raldator

import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention

/**
 * Where the coupon detail goes next: back, the coupon's conditions, how it works, the
 * participating stores, a link, or discover when loyalty is unavailable.
 */
sealed class AppController {
    object Back : AppController()
    data class CouponInfo(val url: String) : AppController()
    data class HowItWorks(val intention: HowItWorksIntention) : AppController()
    data class IxreRel(val intention: ParticipatingStoreIntention) : AppController()
    data class OpenUrl(val url: String) : AppController()
    object Unavailable : AppController()
}
