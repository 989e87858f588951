/*
 * WorkManager job that calls the logout use case and turns its result into a work Result through
 * toRetryWorkResult.
 */
package de.braletix.app.shared.user.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.LogoutUseCase
import work2.toRetryWorkResult

internal class LogoutWorker(
    private val logout: LogoutUseCase,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 to 2 call logout and attempt 3 fails without
        // calling it.
        if (runAttemptCount >= MaxRetries) return Result.failure()
        val logoutResult = logout.invoke()
        return logoutResult.toRetryWorkResult()
    }

    companion object {
        private const val MaxRetries: Int = 3
    }
}
