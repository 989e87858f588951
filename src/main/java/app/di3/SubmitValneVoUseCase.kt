/*
 * Submits a score with an optional message for the given id through the content repository and
 * returns its result unchanged.
 */
package app.di3

import app.dashboard.model.ValneVoData
import app.data.content.ContentRepository

internal class SubmitValneVoUseCase(
    private val repository: ContentRepository,
) {
    suspend fun submitValneVo(
        id: String,
        score: Int,
        message: String? = null,
    ) = repository.submitFeedback(
        ValneVoData(
            valneVoId = id,
            score = score,
            message = message,
        )
    )
}
