/*
 * Holds a screen's name as its id, plus details sent as parameters.
 */
package app.analytics5

import tracking.TrackingDetail

class TrackingScreen(name: String, val details: List<TrackingDetail> = listOf()) {
    val id: String = name
}
