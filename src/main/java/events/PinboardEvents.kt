/*
 * Builds the pinboard's analytics values: one screen value for opening the pinboard and three
 * named events, each call making a new instance.
 */
package events

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

object PinboardEvents {

    fun pinboardOpened(): TrackingScreen = TrackingScreen("pinboard")

    fun itemsViewed(): TrackingEvent = TrackingEvent("pinboard.items_viewed")

    fun createInquiryClick(): TrackingEvent = TrackingEvent("pinboard.create_inquiry.clicked")

    fun secondaryActionClick(): TrackingEvent = TrackingEvent("pinboard.secondary_action.clicked")
}
