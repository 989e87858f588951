/*
 * Builds the tracking screen and click events of the sales screen. Every click event name follows
 * the pattern "sales.<entry>.clicked".
 */
package app.deeplinktracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import tracking.TrackingDetail

/** Tracking of the sales screen and of the entries it links to. */
object DeepLinkTracking {

    /**
     * Passes the opened link's id as the screen's single "id" detail.
     */
    fun openDeepLink(id: String): TrackingScreen =
        TrackingScreen("sales", listOf(TrackingDetail(key = "id", value = id)))

    fun openLoyaltyCard(): TrackingEvent = TrackingEvent("sales.loyalty_card.clicked")

    fun openServiceDrilldown(): TrackingEvent = TrackingEvent("sales.service_drilldown.clicked")

    fun openInStoreAdvisor(): TrackingEvent = TrackingEvent("sales.instore_advisor.clicked")

    fun openProductScanner(): TrackingEvent = TrackingEvent("sales.product_scanner.clicked")

    fun openLandingPage(): TrackingEvent = TrackingEvent("sales.landing_page.clicked")

    fun openShoppingList(): TrackingEvent = TrackingEvent("sales.shopping_list.clicked")

    fun openStore(): TrackingEvent = TrackingEvent("sales.store.clicked")
}
