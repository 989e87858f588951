package tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the feedback dialog shown after a call or for a thread. */
object FeedbackTrackingEvents {
    fun feedbackSent() = TrackingEvent("feedback.sent")
    fun callFeedbackSubmitted() = TrackingEvent("expert.call.feedback.submitted")
    fun callDialogDismissed() = TrackingEvent("expert.call.feedback_dialog.dismissed")

    fun callFeedbackDismissed() = TrackingScreen("expert.call.feedback.dismissed")
    fun threadFeedbackDismissed() = TrackingScreen("expert.thread.feedback.dismissed")
}
