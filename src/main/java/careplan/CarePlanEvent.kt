package careplan

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the care plan configuration screen. */
object CarePlanEvent {
    private const val config = "careplan.config"

    /** The configuration screen was shown (again). */
    fun refresh(): TrackingScreen = TrackingScreen(config)

    /** A topic was removed from the care calendar. */
    fun removeTopic(): TrackingEvent = TrackingEvent("$config.remove_topic.clicked")

    /** The screen was left with its close button. */
    fun dismiss(): TrackingEvent = TrackingEvent("$config.dismiss.clicked")
}
