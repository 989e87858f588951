/*
 * Wraps each call-backend request in a CallResult. request switches to the injected dispatcher and
 * lets NetworkCallMapper catch and log failures, so callers get Success or Failure instead of an
 * exception; cancellation is still thrown. The three session updates share one path that sends an
 * UpdateSession with the matching status.
 */
package expert.remote

import api.ApiService
import de.braletix.call.sdk.remote.SessionState
import de.braletix.call.sdk.remote.UpdateSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The requests to the call backend, each on [dispatcher]. */
class RequestManager(
    private val service: ApiService,
    private val dispatcher: CoroutineDispatcher,
    private val mapper: NetworkCallMapper,
) {

    /** The sessions, active ones first, then accepted, opened and ended ones. */
    suspend fun getSessionsOrderedByPriority(): CallResult<List<ExpertSession>> = request {
        // The order comes from the parsed states; sortedBy is stable, so sessions with equal
        // states keep the backend's order.
        service.getSessions().sortedBy { SessionState.parse(it.state) }
    }

    suspend fun getSessionResponse(sessionId: String): CallResult<SessionResponse> = request {
        service.getSessionResponse(sessionId)
    }

    suspend fun acceptCall(sessionId: String): CallResult<Unit> = update(sessionId, UpdateSession.Status.ACCEPTED)

    suspend fun declineCall(sessionId: String): CallResult<Unit> = update(sessionId, UpdateSession.Status.DECLINED)

    suspend fun endCall(sessionId: String): CallResult<Unit> = update(sessionId, UpdateSession.Status.ENDED)

    private suspend fun update(sessionId: String, status: UpdateSession.Status): CallResult<Unit> = request {
        service.updateSession(sessionId, UpdateSession(status))
    }

    private suspend fun <T> request(call: suspend () -> T): CallResult<T> = withContext(dispatcher) { mapper.map(call) }
}
