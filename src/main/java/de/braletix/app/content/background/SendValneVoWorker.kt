/*
 * Sends an item id and score through the use case as background work, reading both from input data
 * built by createInputData. The use case's result is mapped to a WorkManager result by
 * toRetryWorkResult.
 */
package de.braletix.app.content.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.extensions.getStringOrNull
import app.di3.FetchContentDetailUseCase
import work2.toRetryWorkResult

internal class SendValneVoWorker(
    private val sendValneVo: FetchContentDetailUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result =
        if (runAttemptCount < 3) {
            val itemId =
                inputData.getStringOrNull("PARAM_ID") ?: return Result.failure()
            val score =
                inputData.getInt("PARAM_SCORE", 0)
            sendValneVo(itemId, score).toRetryWorkResult()
        } else {
            Result.failure()
        }

    companion object {

        /**
         * These keys must match the ones doWork reads.
         */
        fun createInputData(id: String, score: Int): Data =
            workDataOf(
                "PARAM_ID" to id,
                "PARAM_SCORE" to score
            )
    }

}
