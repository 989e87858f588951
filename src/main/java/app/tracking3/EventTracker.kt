package app.tracking3

import app.analytics5.ItemBinder
import app.analytics5.TrackingEvent
import app.content.TrackingData
import tracking.TrackingDetail

class EventTracker(
    private val mapTrackingEvent: MapTrackingEvent,
    private val tracker: ItemBinder
) {

    fun track(
        event: TrackingEvent,
        data: TrackingData? = null,
        additionalDetails: List<TrackingDetail>? = null
    ) {
        // Details from data win over same-key details in the event and additionalDetails before
        // the event is sent.
        val mergedEvent = mapTrackingEvent.mergeEvent(event, data, additionalDetails)
        tracker.unbind(mergedEvent)
    }

    /** Same as [track]; lets a use case hold the tracker as a function. */
    operator fun invoke(
        event: TrackingEvent,
        trackingData: TrackingData? = null,
        additionalDetails: List<TrackingDetail>? = null
    ) = track(event, trackingData, additionalDetails)
}
