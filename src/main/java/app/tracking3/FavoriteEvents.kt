/*
 * Builds the tracking events for adding and removing a favorite; each one carries the screen name
 * under key 520 and a fixed value under key 9.
 */
package app.tracking3

import app.analytics5.TrackingEvent
import tracking.TrackingDetail

fun added(screenName: String): TrackingEvent =
    TrackingEvent(
        name = "favorite.added",
        details = listOf(
            TrackingDetail(key = "520", value = screenName),
            TrackingDetail(key = "9", value = "00000000-0000-0000-0000-000000000000"),
        )
    )

/**
 * Differs from added only in the event name, so any change to the details should be made in both
 * functions.
 */
fun removed(screenName: String): TrackingEvent =
    TrackingEvent(
        name = "favorite.removed",
        details = listOf(
            TrackingDetail(key = "520", value = screenName),
            TrackingDetail(key = "9", value = "00000000-0000-0000-0000-000000000000"),
        )
    )
