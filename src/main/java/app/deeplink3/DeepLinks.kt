/*
 * Builds deep link and URI strings by string interpolation, one function per destination, plus a
 * fixed list of legal links. Arguments are inserted as given, without escaping, so any URL
 * encoding must be done by the caller.
 */
package app.deeplink3

import de.braletix.app.data.deeplink.ProfileSection
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.graphql.type.LegitimationMethod

/**
 * Entry point for deep link creation.
 */
object DeepLinks {
    fun loyaltyCouponLink(couponId: String): String = "obi-deeplink://loyalty/coupons/$couponId"

    /**
     * Expects the referrer to be encoded already, since it is placed straight into the query
     * string next to trackingId.
     */
    fun permissionCheckLink(encodedReferrer: String, trackingPrefix: String): String =
        "obi-deeplink://permission/check?referrer=$encodedReferrer&trackingId=$trackingPrefix"

    fun inboxThreadLink(threadId: String): String = "obi-deeplink://inbox/threads/$threadId"

    fun purchaseBarcodeLink(purchaseId: String): String =
        "obi-deeplink://purchases/$purchaseId/barcode"

    /**
     * Uses the enum's rawValue as the issueType query value.
     */
    fun inquiryIssueTypeLink(issueType: ContactChannel): String =
        "obi-deeplink://call/create-inquiry?issueType=${issueType.rawValue}"

    fun inquirySourceLink(source: String): String =
        "obi-deeplink://call/create-inquiry?source=$source"

    fun inquirySubjectSourceLink(subject: String, source: String): String =
        "obi-deeplink://call/create-inquiry?subject=$subject&source=$source"

    /**
     * Takes no arguments and always returns the same fixed path.
     */
    fun pelneNoLink(): String = "obi-deeplink://internal/instore/map"

    /**
     * Uses the geo URI scheme: coordinates 0,0 together with a q parameter ask a map app to search
     * for the address text.
     */
    fun mapAddressLink(address: String): String = "geo:0,0?q=$address"

    /**
     * Produces a tel: URI from the number exactly as passed.
     */
    fun phoneLink(phoneNumber: String): String = "tel:$phoneNumber"

    fun raffleFormLink(raffleId: String): String =
        "obi-deeplink://internal/raffle/form/$raffleId"

    fun storeDetailLink(storeId: String): String =
        "obi-deeplink://internal/store/detail/$storeId"

    fun profileLink(section: ProfileSection): String =
        "obi-deeplink://profile?section=${section.value}"

    fun instoreServicesLink(storeId: String): String =
        "obi-deeplink://internal/instore/services/$storeId"

    fun mineVikLink(productId: String): String =
        "obi-deeplink://internal/instore/locator/$productId"

    fun instructionLink(legitimationMethod: LegitimationMethod): String =
        "obi-deeplink://instruction/${legitimationMethod.rawValue}"

    fun raffleLink(raffleId: String): String =
        "obi-deeplink://raffle/$raffleId"

    fun instoreAdvisorLink(productId: String?): String =
        "obi-deeplink://service/instoreadvisor" + (productId?.let { "?productId=$it" } ?: "")

    fun valneVoLink(id: String, rateableScore: Int): String =
        "obi-deeplink://internal/content/valnevo/$id?score=$rateableScore"

    /**
     * Puts the url into the path, whereas webUrlLink passes it as the url query parameter.
     */
    fun webPageLink(url: String): String = "obi-deeplink://web/$url"

    fun contentLink(contentId: String): String = "obi-deeplink://internal/content/$contentId"

    fun webUrlLink(url: String): String = "obi-deeplink://web?url=$url"

    /**
     * Holds seven fixed legal links in a fixed order.
     */
    private val legalLinks: List<String> = listOf(
        "obi-deeplink://legal/dataPrivacyStatement",
        "obi-deeplink://legal/dataPrivacyStatementMachbarMacher",
        "obi-deeplink://legal/dataPrivacyStatementShop",
        "obi-deeplink://legal/imprint",
        "obi-deeplink://legal/termsAndConditionsApp",
        "obi-deeplink://legal/termsAndConditionsMachbarMacher",
        "obi-deeplink://legal/termsAndConditionsShop"
    )

    /**
     * Returns the same list instance on every call.
     */
    fun getLegalLinks(): List<String> = legalLinks

}
