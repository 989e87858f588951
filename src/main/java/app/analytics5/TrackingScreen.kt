package app.analytics5

import tracking.TrackingDetail

/**
 * Details default to empty, so a screen can carry only its id.
 */
class TrackingScreen(val id: String, val details: List<TrackingDetail> = listOf())
