/*
 * WorkManager job that loads opening info through its use case, mapping the outcome via
 * toRetryWorkResult until the attempt cap is hit.
 */
package de.braletix.app.auth.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.modules2.GetOpeningInfoUseCase
import work2.toRetryWorkResult

class FetchOpeningInfoWorker(
    private val getOpeningInfo: GetOpeningInfoUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // With a cap of 3, runs numbered 0, 1 and 2 reach the use case; the fourth run returns
        // failure directly.
        return if (runAttemptCount < DEFAULT_RETRY_COUNT) {
            getOpeningInfo().toRetryWorkResult()
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val DEFAULT_RETRY_COUNT = 3
    }
}
