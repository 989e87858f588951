package app.tracking3

import app.analytics5.ScreenEventTracker
import app.analytics5.TrackingEvent
import app.content.TrackingData
import tracking.TrackingDetail

class EventTracker(
    private val mapTrackingEvent: MapTrackingEvent,
    private val tracker: ScreenEventTracker
) {

    fun track(
        event: TrackingEvent,
        detail: TrackingData? = null,
        extras: List<TrackingDetail>? = null
    ) {
        // The tracking data's details win over same-key details in the event and extras before
        // the event is sent.
        val mergedEvent = mapTrackingEvent.mergeEvent(event, detail, extras)
        tracker.trackEvent(mergedEvent)
    }

    operator fun invoke(event: TrackingEvent, detail: TrackingData? = null, extras: List<TrackingDetail>? = null) =
        track(event, detail, extras)
}
