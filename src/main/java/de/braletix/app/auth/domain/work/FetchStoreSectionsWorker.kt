/*
 * WorkManager job that fetches store sections via its use case; the result goes through
 * toRetryWorkResult, and the job stops trying after three attempts.
 */
package de.braletix.app.auth.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.domain.store.FetchStoreSectionsUseCase
import work2.toRetryWorkResult

class FetchStoreSectionsWorker(
    private val fetchStoreSections: FetchStoreSectionsUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount is 0 on the first run, so the use case is called at most three times
        // before failure() ends the work.
        return if (runAttemptCount < DEFAULT_RETRY_COUNT) {
            fetchStoreSections().toRetryWorkResult()
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val DEFAULT_RETRY_COUNT = 3
    }
}
