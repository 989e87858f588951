/*
 * Builds tracking objects for the shopping flows: one click event and two screen events. Only the
 * product finder store map screen carries a detail, with the store id as its single page-type
 * value.
 */
package app.analytics.events

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

fun onlineShopClickEvent() = TrackingEvent("shopping.product_finder.online_shop.clicked")

fun productFinderStoreMap(storeId: String) =
    TrackingScreen(
        "shopping.product_finder.store_map",
        listOf(
            TrackingDetail(
                type = AnalyticsEventType.PAGE,
                key = "8",
                value = storeId
            )
        )
    )

fun storeServicesStoreMap() =
    TrackingScreen(
        "shopping.store.services.store_map"
    )
