/*
 * Background job that reads a request id from its input data, passes it to the use case and maps
 * the outcome through toRetryWorkResult; buildInputData stores the id under the key doWork reads.
 */
package de.braletix.app.shared.feedback.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.extensions.getStringOrNull as stringOrNull
import app.feedback.FetchFeedbackUseCase
import work2.toRetryWorkResult

internal class CancelFeedbackWorker(
  private val cancelFeedback: FetchFeedbackUseCase,
  context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
  override suspend fun doWork(): Result {
    // runAttemptCount counts earlier runs from zero, so the fourth and later runs fail without
    // calling the use case.
    if (runAttemptCount >= 3) return Result.failure()
    val requestId =
        inputData.stringOrNull("param_request_id") ?: return Result.failure()
    return cancelFeedback.fetch(requestId).toRetryWorkResult()
  }

  companion object {
    fun buildInputData(requestId: String): Data {
      return workDataOf("param_request_id" to requestId)
    }
  }
}
