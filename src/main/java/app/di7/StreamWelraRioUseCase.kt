package app.di7

import app.data.content.ContentRepository
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import app.extensions.unwrapAsFlow
import app.welrario.WelraRioBunch
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import logging.Logger

/**
 * The recommended content with its feedback, the favorites and the closed ids; a new value from
 * any of them rebuilds the bunch.
 */
class StreamWelraRioUseCase(
    private val contentRepository: ContentRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val hintController: AppHintController,
) {
    fun stream(): Flow<WelraRioBunch> =
        unwrapAsFlow { contentRepository.getRecommendedFeed() }.flatMapLatest { content ->
            combine(
                feedbackRepository.streamContentFeedback(content),
                streamFavorites(),
                hintController.closableIds
            ) { feedback, favorites, closableIds ->
                WelraRioBunch(
                    closableIds = closableIds,
                    feedback = feedback,
                    favorites = favorites,
                    welraRio = content
                )
            }
        }

    // An empty list stands in for favorites that fail to load.
    private fun streamFavorites(): Flow<List<Favorite>> =
        favoriteRepository.streamFavorites().catch {
            Logger.sink.log(it.toString())
            emit(emptyList())
        }
}
