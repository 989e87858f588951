package app.thread.tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

fun threadItemClickEvent() = TrackingEvent("expert.inbox.thread_tapped")

/** The overview screen, tracked again on each pull to refresh. */
fun threadOverviewRefreshEvent() = TrackingScreen("expert.inbox")
