/*
 * Holds a coupon as plain immutable data, nesting an optional info box that always has an icon
 * link and may have a text link.
 */
package de.braletix.app.data.loyalty.model

import androidx.annotation.Keep

/**
 * validFrom and validUntil are plain strings with no format checked here, and nullable fields may
 * simply be absent.
 */
@Keep
data class CouponEntity(
    val id: String,
    val imageUrl: String?,
    val imageTitle: String?,
    val title: String,
    val subtitle: String?,
    val validFrom: String,
    val validUntil: String,
    val onlineCouponCode: String?,
    val storeCouponCode: String?,
    val conditionsOfParticipation: String,
    val storeIds: List<String>,
    val isUnlimited: Boolean,
    val infoBox: InfoBoxEntity?
) {
    /**
     * Unlike iconLink, link may be null, and only LinkEntity requires a targetUrl.
     */
    @Keep
    data class InfoBoxEntity(
        val text: String,
        val color: String,
        val imageUrl: String?,
        val iconLink: IconLinkEntity,
        val link: LinkEntity?
    ) {
        @Keep
        data class IconLinkEntity(val icon: String, val targetUrl: String?)

        @Keep
        data class LinkEntity(val title: String, val targetUrl: String)
    }
}
