package app.legitimacy.analytics

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the legitimation form: its screens, the upload outcome and the retry. */
object LegitimacyTrackingEvents {
    fun newLegitimacyScreen() = TrackingScreen("legitimization.new")

    fun existingLegitimacyScreen() = TrackingScreen("legitimization.existing")

    fun uploadSucceeded() = TrackingScreen("legitimization.upload.success")

    fun uploadFailed() = TrackingScreen("legitimization.upload.error")

    fun retryUpload() = TrackingEvent("legitimization.upload.retry.clicked")
}
