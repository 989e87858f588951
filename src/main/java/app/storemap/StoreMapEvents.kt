/*
 * Factory functions for store map analytics: four click events, each named by a fixed dotted key,
 * and one screen record that carries the store id.
 */
package app.storemap

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

fun addProductClickedEvent(): TrackingEvent =
    TrackingEvent("shopping.store_map.add_product.clicked")

fun shoppingListClickedEvent(): TrackingEvent =
    TrackingEvent("shopping.store_map.shopping_list.clicked")

fun productCheckedEvent(): TrackingEvent =
    TrackingEvent("shopping.store_map.product_checked")

/**
 * Each call builds a new screen whose single PAGE detail includes the given storeId.
 */
fun storeMapScreen(storeId: String): TrackingScreen = TrackingScreen(
    "shopping.store_map",
    listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId))
)

fun storeClickedEvent(): TrackingEvent =
        TrackingEvent("shopping.store_map.store.clicked")
