/*
 * Merges extra tracking details into an event. The details from the tracking data come first, then
 * the event's own details, then the extra ones.
 */
package app.tracking3

import app.analytics5.TrackingEvent
import app.content.TrackingData
import app.extensions.removeLastWhere
import tracking.TrackingDetail

class MapTrackingEvent() {

    fun mergeEvent(
        event: TrackingEvent,
        data: TrackingData?,
        additionalDetails: List<TrackingDetail>?,
    ): TrackingEvent {
        // Null data or null parameters give no data details; otherwise each parameter keeps its
        // key, value and type.
        val details = data?.parameters?.map {
            TrackingDetail(key = it.key, value = it.value, type = it.type)
        } ?: emptyList()
        val screenDetails = event.details.toMutableList()
        // These are copies, so removing entries never changes the caller's lists; null extras
        // become an empty list.
        val otherDetails = additionalDetails?.toMutableList() ?: emptyList<TrackingDetail>().toMutableList()
        // A detail from the data replaces the last entry with the same key in the other lists
        details.forEach { detail ->
            screenDetails.removeLastWhere { detail.key == it.key }
            otherDetails.removeLastWhere { detail.key == it.key }
        }

        // The merged event takes its name from event.id.
        return TrackingEvent(
            name = event.id,
            details = details + screenDetails + otherDetails
        )
    }
}
