/*
 * Builds the product scanner's analytics objects, each with a fixed name: the camera consent
 * events, the scan result events and the page screen.
 */
package app.scanner

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

fun cameraConsentAccepted() = TrackingEvent("shopping.product_scanner.camera_consent.accepted")

fun cameraConsentDenied() = TrackingEvent("shopping.product_scanner.camera_consent.denied")

/**
 * barcodeResult and eanResult share one event name. They differ only in the detail code, 9 or 521,
 * that goes with the scanned value.
 */
fun barcodeResult(barcode: String) = TrackingEvent(
    "shopping.product_scanner.result",
    details = listOf(
        TrackingDetail(AnalyticsEventType.ACTION, "9", barcode),
    ),
)

fun eanResult(ean: String) = TrackingEvent(
    "shopping.product_scanner.result",
    details = listOf(
        TrackingDetail(AnalyticsEventType.ACTION, "521", ean),
    ),
)

fun productScannerPage(storeId: String) = TrackingScreen(
    "shopping.product_scanner",
    details = listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId)),
)
