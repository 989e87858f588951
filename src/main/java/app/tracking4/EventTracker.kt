package app.tracking4

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/**
 * Both methods default to no-ops, so an implementer overrides only the calls it needs.
 */
interface EventTracker {
    /**
     * Tracks a screen for the given [ecomId] and [country].
     */
    fun trackScreen(
        screen: TrackingScreen,
        ecomId: String,
        country: String
    ) {
        // do nothing by default
    }

    /**
     * Tracks an event for the given [ecomId] and [country].
     */
    fun trackEvent(
        event: TrackingEvent,
        ecomId: String,
        country: String
    ) {
        // do nothing by default
    }
}
