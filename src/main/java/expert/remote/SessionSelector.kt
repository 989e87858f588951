package expert.remote

import de.braletix.call.sdk.remote.SessionState

/** Picks the session a call can be joined or taken in. */
class SessionSelector {

    /** The first session that is still active, accepted or opened, or null when all have ended. */
    fun findActiveSession(sessions: List<ExpertSession>): ExpertSession? = sessions.firstOrNull {
        SessionState.parse(it.state) in setOf(SessionState.ACTIVE, SessionState.ACCEPTED, SessionState.OPENED)
    }
}
