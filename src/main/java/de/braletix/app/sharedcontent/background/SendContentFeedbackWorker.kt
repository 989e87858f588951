/*
 * WorkManager job that submits a rating for a piece of content. buildInputData writes the content
 * id and the verdict's enum name under file-private keys. doWork reads both back, fails if either
 * is missing or after three attempts, and maps the submit result through toRetryWorkResult.
 */
package de.braletix.app.sharedcontent.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.di3.SubmitContentFeedbackUseCase
import de.braletix.app.data.graphql.type.Verdict
import app.extensions.getStringOrNull as stringOrNull
import work2.toRetryWorkResult

internal class SendContentFeedbackWorker(
    private val sendContentFeedback: SubmitContentFeedbackUseCase,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if (runAttemptCount >= MaxRetries) return Result.failure()
        val contentId = inputData.stringOrNull(ContentIdKey) ?: return Result.failure()
        // valueOf needs the exact enum name that buildInputData stores, such as rating.name.
        val rating = inputData.getString(RatingKey)?.let { Verdict.valueOf(it) } ?: return Result.failure()
        val submitResult = sendContentFeedback.submitFeedback(contentId, rating)
        return submitResult.toRetryWorkResult()
    }

    companion object {
        private const val MaxRetries: Int = 3

        fun buildInputData(contentId: String, rating: Verdict): Data {
            return Data.Builder()
                .apply {
                    putString(ContentIdKey, contentId)
                    putString(RatingKey, rating.name)
                }
                .build()
        }
    }
}

/**
 * These keys are private to this file, so input that doWork can read has to come from
 * buildInputData.
 */
private const val ContentIdKey: String = "PARAM_CONTENT_ID"
private const val RatingKey: String = "PARAM_RATING"
