/*
 * Builds the analytics screen and event objects for the expert inquiry flow; each call returns a
 * new object with a fixed name, and only the planer click event carries a detail.
 */
package app.inquiry.summary

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import tracking.TrackingDetail

fun appointmentsScreen() = TrackingScreen("expert.appointments")

fun inquiryBridgeScreen() = TrackingScreen("expert.inquiry.bridge")

fun attachmentErrorEvent() = TrackingEvent("expert.inquiry.attachment_error")

fun inquiryFormScreen() = TrackingScreen("expert.inquiry_form")

fun sendErrorEvent() = TrackingEvent("expert.inquiry.send_error")

fun callClickedEvent() = TrackingEvent("expert.inquiry.call_clicked")

fun messageClickedEvent() = TrackingEvent("expert.inquiry.message_clicked")

/**
 * The title goes under SUMMARY_KEY, the same key string the step summary mapper uses for its
 * details.
 */
fun planerClickedEvent(
    title: String
) = TrackingEvent(
    "expert.inquiry_store.planer_clicked", listOf(TrackingDetail(key = SUMMARY_KEY, value = title))
)

fun planerScreen() = TrackingScreen("expert.inquiry_store.planer")

fun storeClickedEvent() = TrackingEvent("expert.inquiry.store_clicked")

private const val SUMMARY_KEY = "9"
