/*
 * Sends a content verdict to the feedback repository by wrapping the id and verdict in a
 * ContentFeedbackData value.
 */
package app.di3

import app.data.feedback.FeedbackRepository
import de.braletix.app.data.feedback.model.ContentFeedbackData
import de.braletix.app.data.graphql.type.Verdict

internal class SubmitContentFeedbackUseCase(
    private val repository: FeedbackRepository,
) {
    /**
     * The repository's result is returned as is.
     */
    suspend fun submitFeedback(
        contentId: String,
        verdict: Verdict
    ) = repository.sendContentFeedback(
        ContentFeedbackData(contentId, verdict)
    )
}
