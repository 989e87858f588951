package app.sharedcontent.tracking

import app.analytics5.TrackingEvent

private const val topic = "careplan.catalog.topic"

/** Tracks "a care-plan topic was selected". */
fun topicSelectedEvent(): TrackingEvent = TrackingEvent("$topic.clicked")

/** Tracks "a care-plan topic came into view". */
fun topicVisibleEvent(): TrackingEvent = TrackingEvent("$topic.viewed")
