/*
 * Passes a feedback id to the repository's sync and returns its Result unchanged;
 * CancelFeedbackWorker uses it.
 */
package app.feedback

import app.core.result.Result as Result2
import app.data.feedback.FeedbackRepository

class FetchFeedbackUseCase
    constructor(
        private val feedbackRepository: FeedbackRepository,
    ) {
        suspend fun fetch(feedbackId: String): Result2<Unit> {
            return feedbackRepository.syncFeedback(feedbackId)
        }
    }
