/*
 * Background WorkManager job that calls the coupon fetch use case and turns its outcome into a
 * Result through toRetryWorkResult.
 */
package de.braletix.app.domain.loyalty.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.loyalty3.FetchCouponsUseCase
import work2.toRetryWorkResult

class FetchCouponsWorker(
    private val fetchCoupons: FetchCouponsUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so at most three fetches run.
        if (runAttemptCount >= 3) {
            return Result.failure()
        }

        return fetchCoupons().toRetryWorkResult()
    }

    companion object
}
