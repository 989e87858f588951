package call.automation

import app.call2.CallState
import app.call2.CallStateHolder
import expert.remote.CallResult
import expert.remote.ExpertSession
import expert.remote.RequestManager
import expert.remote.SessionSelector
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger
import ui.extensions.logErrorWithDefaultTag
import ui.extensions.logInfoWithDefaultTag
import java.util.concurrent.atomic.AtomicReference

class CallCheck(
    private val logger: Logger,
    private val callStateProvider: CallStateHolder,
    private val requestManager: RequestManager,
    private val sessionSelector: SessionSelector,
) {
    private val pendingCheck = AtomicReference<Deferred<ExpertSession?>?>()

    fun cancelPendingCheck() {
        pendingCheck.get()?.cancel()
    }

    suspend fun getMostRecentCall(): ExpertSession? =
        coroutineScope {
            if (callStateProvider.getState() is CallState.ActiveCallState) return@coroutineScope null

            // A check that is still running is not started a second time.
            if (pendingCheck.get()?.isActive == true) return@coroutineScope null

            logger.logInfoWithDefaultTag("Checking for recent call.")
            pendingCheck.set(
                async {
                    val sessions = requestManager.getSessionsOrderedByPriority()
                    when (sessions) {
                        is CallResult.Success -> {
                            when (callStateProvider.getState()) {
                                is CallState.Inactive -> {
                                    val session = sessionSelector.findActiveSession(sessions.value)
                                    session
                                }

                                else -> {
                                    null
                                }
                            }
                        }
                        is CallResult.Failure -> {
                            logger.logErrorWithDefaultTag("Unable to check for calls. ${sessions.exception.message}")
                            null
                        }
                    }
                },
            )
            pendingCheck.get()?.await()
        }
}
