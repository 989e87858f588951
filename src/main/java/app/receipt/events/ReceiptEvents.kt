/*
 * Builds the tracking screen and event objects for the receipt details and overview screens, and
 * for receipt clicks and views.
 */
package app.receipt.events

import app.analytics5.TrackingScreen
import app.analytics5.TrackingEvent
import tracking.TrackingDetail
import app.tracking2.AnalyticsEvents
import de.braletix.app.data.graphql.type.AnalyticsEventType

fun detailsScreenEvent(): TrackingScreen = TrackingScreen(name = "receipt.details")
fun overviewScreenEvent(): TrackingScreen = TrackingScreen(name = "receipt.overview")

/**
 * Holds two details: an ACTION detail with the receipt id under key "9", then the shared
 * AnalyticsEvents.firstEvent detail.
 */
fun receiptClickedEvent(receiptId: String): TrackingEvent = TrackingEvent(
    name = "receipt.clicked",
    details = listOf(
        TrackingDetail(
            type = AnalyticsEventType.ACTION,
            key = "9",
            value = receiptId
        ), AnalyticsEvents.firstEvent
    )
)

/**
 * Same layout as receiptClickedEvent, but the name differs and the second detail is
 * AnalyticsEvents.secondEvent.
 */
fun receiptViewedEvent(receiptId: String): TrackingEvent = TrackingEvent(
    name = "receipt.viewed",
    details = listOf(
        TrackingDetail(
            type = AnalyticsEventType.ACTION,
            key = "9",
            value = receiptId
        ), AnalyticsEvents.secondEvent
    )
)
