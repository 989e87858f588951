package app.sharedcontent.tracking

import app.analytics5.TrackingEvent

/** A care-plan topic that was tapped or came into view. */
fun topicSelectedEvent() = TrackingEvent("careplan.topic.selected")

fun topicVisibleEvent() = TrackingEvent("careplan.topic.visible")
