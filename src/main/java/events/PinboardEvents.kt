package events

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the pinboard screen. */
object PinboardEvents {
    fun pinboardOpened() = TrackingScreen("pinboard")

    fun itemsViewed() = TrackingEvent("pinboard.items_viewed")

    fun createInquiryClick() = TrackingEvent("pinboard.create_inquiry")

    fun secondaryActionClick() = TrackingEvent("pinboard.secondary_action")
}
