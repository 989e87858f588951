/*
 * Builds analytics screen and event objects with fixed names for the coupon, customer card and
 * participating store pages. The functions that take an intention choose the name inside a when
 * used as an expression. Kotlin requires such a when to be exhaustive, so each new intention case
 * must be added to each of these functions.
 */
package loyalty.tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention

fun customerCardCouponsClickEvent(): TrackingEvent = TrackingEvent("customer_card.coupons.clicked")

/**
 * This differs from customerCardCouponsClickEvent only in the order of its name segments, with
 * coupons first.
 */
fun customerCardCouponClickEvent(): TrackingEvent = TrackingEvent("coupons.customer_card.clicked")

fun ixreRelScreen(intention: ParticipatingStoreIntention): TrackingScreen =
    when (intention) {
        is ParticipatingStoreIntention.Coupon -> TrackingScreen("coupons.available_stores")
        ParticipatingStoreIntention.StoreAll -> TrackingScreen("customer_card.available_stores")
        ParticipatingStoreIntention.StoreNone -> TrackingScreen("legitimization.available_stores")
    }

fun participatingStoreClickEvent(intention: ParticipatingStoreIntention): TrackingEvent =
    when (intention) {
        is ParticipatingStoreIntention.Coupon -> TrackingEvent("coupons.available_stores.store.clicked")
        ParticipatingStoreIntention.StoreAll -> TrackingEvent("customer_card.available_stores.store.clicked")
        ParticipatingStoreIntention.StoreNone -> TrackingEvent("legitimization.available_stores.store.clicked")
    }

fun couponCopiedClickEvent(): TrackingEvent = TrackingEvent("coupons.copied.clicked")

fun couponOnlineShopClickEvent(): TrackingEvent = TrackingEvent("coupons.online_shop.clicked")

fun couponsScreen(): TrackingScreen = TrackingScreen("coupons")

fun couponDetailScreen(): TrackingScreen = TrackingScreen("coupons.detail")

fun couponTermsScreen(): TrackingScreen = TrackingScreen("coupons.terms_and_conditions")

fun howItWorksScreen(intention: HowItWorksIntention) =
    TrackingScreen(
        when (intention) {
            is HowItWorksIntention.Coupon -> "coupons.description"
            // Close shares its screen name with the customer card pages rather than the coupon
            // pages.
            HowItWorksIntention.Close -> "customer_card.description"
        },
    )
