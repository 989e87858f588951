package analyticsevents

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** The customer card screen, bound when the card is shown. */
fun customerCard(): TrackingScreen = TrackingScreen("customer_card")

/** Sent once when the card cannot be used in the user's store (the store hint is shown). */
fun customerCardNotAvailable(): TrackingEvent = TrackingEvent("customer_card.not_available")
