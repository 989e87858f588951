/*
 * Builds analytics objects for the store screens. Click actions return a TrackingEvent with a
 * fixed dotted name, and the store and store-list screens return a TrackingScreen. Each call
 * creates a new object.
 */
package app.shopping.tracking2

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

fun callStoreClickedEvent(): TrackingEvent = TrackingEvent("shopping.store.call_store.clicked")

fun changeStoreClickedEvent(): TrackingEvent = TrackingEvent("shopping.store.change_store.clicked")

/**
 * Both screen builders attach the same single PAGE detail carrying storeId and differ only in
 * name.
 */
fun storeListEvent(storeId: String): TrackingScreen = TrackingScreen(
    name = "shopping.store.store_list",
    details = listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId))
)

fun mapClickedEvent(): TrackingEvent = TrackingEvent("shopping.store.map.clicked")

fun planRouteClickedEvent(): TrackingEvent = TrackingEvent("shopping.store.plan_route.clicked")

fun servicesClickedEvent(): TrackingEvent = TrackingEvent("shopping.store.services.clicked")

fun storeEvent(storeId: String): TrackingScreen = TrackingScreen(
    name = "shopping.store",
    details = listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId))
)
