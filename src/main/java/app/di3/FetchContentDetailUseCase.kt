package app.di3

import app.core.result.Result
import app.dashboard.model.ValneVoData
import app.data.content.ContentRepository

/**
 * Sends an NPS rating (score and optional comment) for a content item.
 */
class FetchContentDetailUseCase(private val repository: ContentRepository) {

    suspend fun fetchContentDetail(detailsId: String, score: Int, text: String?): Result<Unit> =
        repository.submitFeedback(ValneVoData(valneVoId = detailsId, score = score, message = text))

    /**
     * The background retry, which sends the score without a comment.
     */
    suspend operator fun invoke(detailsId: String, score: Int): Result<Unit> =
        fetchContentDetail(detailsId, score, null)
}
