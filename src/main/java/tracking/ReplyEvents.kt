package tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** The thread reply screen and its close and retry taps. */
fun replyOpenedEvent() = TrackingScreen("expert.thread.reply")

fun replyClosedEvent() = TrackingEvent("expert.thread.reply.close_tapped")

fun replyRetriedEvent() = TrackingEvent("expert.thread.reply.retry_tapped")
