/*
 * Loads one feedback page through the repository by id, page and page size, and returns the
 * repository's Result after recording the id with the hint controller.
 */
package app.feedback

import app.core.result.Result as Result2
import app.data.experience.AppHintController
import app.data.feedback.FeedbackRepository

class SendCallFeedbackUseCase
    constructor(
        private val feedbackRepository: FeedbackRepository,
        private val userExperienceRepository: AppHintController,
    ) {
        suspend fun send(
            feedbackId: String,
            page: Int?,
            pageSize: Int?
        ): Result2<Unit> = feedbackRepository.loadFeedbackPage(
            feedbackId,
            page,
            pageSize
        ).alsoOnSuccess {
            // This runs only on success, so a failed load does not mark the id as rated.
            userExperienceRepository.addRatedIssue(feedbackId)
        }
    }
