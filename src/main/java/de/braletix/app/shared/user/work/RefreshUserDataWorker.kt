/*
 * WorkManager job that refreshes user data by calling the use case and mapping its outcome with
 * toRetryWorkResult.
 */
package de.braletix.app.shared.user.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.user.di.RefreshUserDataUseCase
import work2.toRetryWorkResult

internal class RefreshUserDataWorker(
    private val refreshUserData: RefreshUserDataUseCase,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // With a limit of 3, the fourth run (runAttemptCount 3) fails before the use case is
        // called.
        if (runAttemptCount >= MaxRetries) return Result.failure()
        return refreshUserData().toRetryWorkResult()
    }

    companion object {
        private const val MaxRetries: Int = 3
    }
}
