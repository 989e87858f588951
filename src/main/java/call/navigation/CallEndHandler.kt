package call.navigation

import app.call2.SessionEvent

/**
 * Told when a call screen ends the call.
 */
interface CallEndHandler {
    fun closeCall(end: SessionEvent)
}
