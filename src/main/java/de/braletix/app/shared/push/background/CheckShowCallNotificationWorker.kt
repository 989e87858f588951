/*
 * Runs as a WorkManager job after a call-start push. It checks whether the call SDK's handler
 * exists and whether a call is already active, and it fails the job in either case. Otherwise it
 * fetches the expert session and passes the session, together with an optional launch intent, to
 * `ErrorUiHelper`.
 */
package de.braletix.app.shared.push.background

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ui3.ErrorUiHelper
import app.call2.CallState
import logging.Logger
import navigation.NavigatorWrapper
import expert.remote.ExpertSession
import app.push.GetExpertSessionUseCase
import work2.toWorkResult

class CheckShowCallNotificationWorker(
    appContext: Context,
    private val getExpertSession: GetExpertSessionUseCase,
    private val mainActivityInfo: NavigatorWrapper,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Gives no intent while already in a call. Otherwise the intent opens the main screen marked
     * as launched from a call notification, without showing the call activity.
     */
    private fun createCallIntent(): Intent? =
        if (mainActivityInfo.isInCall()) null
        else mainActivityInfo.buildIntent(showCallActivity = false, launchFromCallNotification = true)

    private fun showCallNotification(session: ExpertSession) {
        ErrorUiHelper.handleSessionIntent(session, createCallIntent())
    }

    override suspend fun doWork(): Result {
        val handler = ErrorUiHelper.getNotificationManager()
        // A null handler means the call SDK has not been initialised yet.
        return when {
            handler == null -> {
                Logger.e("Call SDK not initialized")
                Result.failure()
            }
            // Returning `Result.failure()` ends the job without a WorkManager retry.
            handler.getState() is CallState.ActiveCallState -> {
                Logger.w("Call is active")
                Result.failure()
            }
            else -> getExpertSession()
                .alsoOnSuccess { showCallNotification(it) }
                .toWorkResult()
        }
    }
}
