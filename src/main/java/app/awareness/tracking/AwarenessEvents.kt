package app.awareness.tracking

import app.analytics5.TrackingEvent

/** Tracking of the awareness dialogs. */
object AwarenessEvents {
    /** No awareness dialog was left to show, so the inquiry-disabled dialog came up instead. */
    fun emptyDialogs() = TrackingEvent("awareness_dialog.empty_dialogs")
}
