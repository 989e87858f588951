/*
 * Background WorkManager job that calls the customer card fetch use case and turns its outcome
 * into a Result through toRetryWorkResult.
 */
package de.braletix.app.domain.loyalty.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.loyalty3.FetchCustomerCardUseCase
import work2.toRetryWorkResult

class FetchCustomerCardWorker(
    private val fetchCustomerCard: FetchCustomerCardUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so from the fourth attempt on the job fails without
        // fetching.
        if (runAttemptCount >= 3) {
            return Result.failure()
        }

        return fetchCustomerCard().toRetryWorkResult()
    }

    companion object
}
