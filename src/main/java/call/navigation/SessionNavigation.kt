package call.navigation

import app.call2.SessionEvent
import expert.remote.ExpertSession
import expert.remote.SessionResponse

/**
 * Moves the call container between the incoming, connecting and active-session screens.
 */
interface SessionNavigation : CallEndHandler {
    /** False when the session's state allows neither starting nor restoring the call. */
    fun startOrRestore(start: CallStart): Boolean

    fun navigateToSession(sessionResponse: SessionResponse)

    fun navigateToCall(session: ExpertSession)

    fun endSession(end: SessionEvent)

    override fun closeCall(end: SessionEvent) = endSession(end)
}
