/*
 * Streams the trending feed merged with its content feedback, the user's favorites and the ids of
 * closable hints, emitting a fresh InspirationFeedBunch whenever any of these changes.
 */
package app.di3

import app.data.content.ContentRepository
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import app.dashboard.model.InspirationFeedBunch
import app.extensions.unwrapAsFlow
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import logging.Logger

internal class StreamInspirationFeedUseCase(
    private val contentRepository: ContentRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userExperienceRepository: AppHintController,
) {
    fun stream(): Flow<InspirationFeedBunch> {
        // Each new trending feed cancels the combine started for the previous one; a bunch is
        // emitted only after feedback, favorites and closable ids have each emitted at least once.
        return unwrapAsFlow { contentRepository.getTrendingFeed() }.flatMapLatest { objects ->
            combine(
                feedbackRepository.streamContentFeedback(objects),
                streamFavorites(),
                userExperienceRepository.closableIds
            ) { feedback, favorites, closedInfoIds ->
                InspirationFeedBunch(
                    closableIds = closedInfoIds,
                    feedback = feedback,
                    favorites = favorites,
                    inspirationFeed = objects
                )
            }
        }
    }

    // Falls back to an empty list when the favorites stream fails.
    private fun streamFavorites(): Flow<List<Favorite>> {
        return favoriteRepository.streamFavorites()
            .catch {
                // catch sees only upstream errors; after logging, the empty list becomes the last
                // favorites value, which combine keeps using once this flow completes.
                Logger.sink.log(it.toString())
                emit(emptyList())
            }
    }
}
