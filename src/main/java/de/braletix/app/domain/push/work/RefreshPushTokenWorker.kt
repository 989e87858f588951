/*
 * Runs the push token refresh as a background coroutine job and converts its outcome with
 * toRetryWorkResult, with a cap on attempts.
 */
package de.braletix.app.domain.push.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.push.RefreshPushTokenUseCase
import work2.toRetryWorkResult

class RefreshPushTokenWorker(
    private val refreshPushToken: RefreshPushTokenUseCase,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    companion object;

    override suspend fun doWork(): Result {
        // The count starts at 0, so only the first three runs reach the refresh, and any run after
        // them reports failure without calling it.
        if (runAttemptCount >= 3) return Result.failure()

        return refreshPushToken()
            .toRetryWorkResult()
    }
}
