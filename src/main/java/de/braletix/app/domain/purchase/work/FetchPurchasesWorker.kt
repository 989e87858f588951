/*
 * Runs the purchase fetch as a background coroutine job and converts its outcome with
 * toRetryWorkResult, but stops after three attempts.
 */
package de.braletix.app.domain.purchase.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import purchase.FetchPurchasesUseCase
import work2.toRetryWorkResult

class FetchPurchasesWorker(
    private val fetchPurchases: FetchPurchasesUseCase,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    companion object;

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 to 2 call the use case and every later run
        // fails at once.
        if (runAttemptCount >= 3) return Result.failure()

        return fetchPurchases()
            .toRetryWorkResult()
    }
}
