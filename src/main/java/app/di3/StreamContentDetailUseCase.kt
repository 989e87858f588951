/*
 * Streams a content item together with its feedback, the user's favorites and the closable hint
 * ids as one ContentBunch. Each loaded page is combined with three live streams, so a change in
 * any of them emits a new bunch.
 */
package app.di3

import app.dashboard.model.ContentIntention
import app.data.content.ContentBunch
import app.data.content.ContentRepository
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import app.extensions.unwrapAsFlow
import logging.Logger
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Loads the content for the given intention and merges it with feedback and the user's data.
 */
internal class StreamContentDetailUseCase(
    private val contentRepository: ContentRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userExperienceRepository: AppHintController,
) {
    /**
     * A failing favorites stream is logged and replaced by an empty list, so combine keeps
     * emitting instead of ending the detail stream.
     */
    private fun streamFavorites(): Flow<List<Favorite>> =
        favoriteRepository.streamFavorites().catch { error ->
            Logger.error(error.toString())
            emit(emptyList())
        }

    fun streamContentDetail(intention: ContentIntention, contentId: String): Flow<ContentBunch> =
        unwrapAsFlow {
            // PAGE loads the full content, and every other intention loads only the summary.
            if (intention == ContentIntention.PAGE) {
                contentRepository.getContentById(contentId)
            } else {
                contentRepository.getContentSummary(contentId)
            }
        }.transformLatest { page ->
            // Attach given data to page
            val data = combine(
                feedbackRepository.streamContentFeedback(page.elements.map {
                    // Feedback is requested for each page element's contentElement.
                    it.fragments.contentElement
                }),
                streamFavorites(),
                userExperienceRepository.closableIds,
            ) { feedback, favourites, tags ->
                ContentBunch(
                    closableIds = tags,
                    content = page,
                    feedback = feedback,
                    favorites = favourites,
                )
            }

            // combine emits only after all three sources have emitted once, and transformLatest
            // cancels this collection when a newer page arrives.
            emitAll(data)
        }
}
