/*
 * WorkManager job that calls fetchStores on its use case and maps the outcome via
 * toRetryWorkResult, within a three-attempt limit.
 */
package de.braletix.app.auth.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.domain.store.FetchStoresUseCase
import work2.toRetryWorkResult

class FetchStoresWorker(
    private val fetchStores: FetchStoresUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Once runAttemptCount reaches 3, the use case is skipped and the work ends as failed.
        return if (runAttemptCount < DEFAULT_RETRY_COUNT) {
            fetchStores.fetchStores().toRetryWorkResult()
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val DEFAULT_RETRY_COUNT = 3
    }
}
