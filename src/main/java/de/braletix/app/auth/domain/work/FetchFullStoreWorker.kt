/*
 * WorkManager job that calls the full-store fetch use case and maps its outcome through
 * toRetryWorkResult, up to an attempt limit.
 */
package de.braletix.app.auth.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.domain.store.FetchFullStoreUseCase
import work2.toRetryWorkResult

class FetchFullStoreWorker(
    private val fetchFullStore: FetchFullStoreUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0: attempts 0 to 2 call the use case, and attempt 3 fails
        // without calling it.
        return if (runAttemptCount < DEFAULT_RETRY_COUNT) {
            fetchFullStore().toRetryWorkResult()
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val DEFAULT_RETRY_COUNT = 3
    }
}
