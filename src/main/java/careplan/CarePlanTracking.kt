package careplan

import app.analytics5.TrackingEvent

/** Tracking events of the care plan topic wish screen. */
object CarePlanTracking {
    private const val topicWish = "careplan.topic_wish"

    /** Tracks "user sent a topic wish". */
    fun sendEvent(): TrackingEvent = TrackingEvent("$topicWish.send.clicked")

    /** Tracks "user skipped the topic wish for an inquiry". */
    fun skipEvent(): TrackingEvent = TrackingEvent("$topicWish.skip.clicked")
}
