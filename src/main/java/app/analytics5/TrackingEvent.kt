/*
 * Holds an event's name as its id, plus details sent as parameters.
 */
package app.analytics5

import tracking.TrackingDetail

class TrackingEvent(name: String, val details: List<TrackingDetail> = listOf()) {
    val id: String = name
}
