/*
 * WorkManager job that applies a store id through the use case. buildInputData stores the id under
 * a file-private key, and doWork reads it back. The job fails when the id is absent or after three
 * attempts, and otherwise maps the use case result with toRetryWorkResult.
 */
package de.braletix.app.shop.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.extensions.getStringOrNull as stringOrNull
import store.SetObiStoreIdUseCase
import work2.toRetryWorkResult

internal class SetObiStoreIdWorker(
    private val setObiStoreId: SetObiStoreIdUseCase,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if (runAttemptCount >= MaxRetries) return Result.failure()
        val storeId = inputData.stringOrNull(StoreId) ?: return Result.failure()
        return setObiStoreId(storeId).toRetryWorkResult()
    }

    companion object {
        private const val MaxRetries: Int = 3

        fun buildInputData(storeId: String): Data {
            return Data.Builder()
                .apply { putString(StoreId, storeId) }
                .build()
        }
    }
}

/**
 * Only buildInputData writes this key, so the work has to be enqueued with that helper's Data.
 */
private const val StoreId: String = "param_store_id"
