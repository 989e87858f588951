/*
 * Builds the dashboard screen state as a stream: the dashboard feed is fetched, and for each feed
 * value its content feedback, the user's favorites and the closable hint ids are merged into one
 * DashboardFeedBunch. If the favorites source fails, an empty list takes its place.
 */
package app.di3

import app.dashboard.model.DashboardFeedBunch
import app.data.content.ContentRepository
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import app.extensions.unwrapAsFlow
import de.braletix.app.data.favorite.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import logging.Logger

internal class StreamDashboardFeedUseCase(
    private val contentRepository: ContentRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userExperienceRepository: AppHintController,
) {
    fun stream(): Flow<DashboardFeedBunch> {
        // flatMapLatest cancels the combine for the previous feed when a new one arrives, so
        // feedback never pairs with a stale feed; combine emits nothing until all three sources
        // have produced a value.
        return unwrapAsFlow { contentRepository.getDashboardFeed() }.flatMapLatest { feeds ->
            combine(
                feedbackRepository.streamContentFeedback(feeds),
                streamFavorites(),
                userExperienceRepository.closableIds
            ) { feedback, favorites, closedInfoIds ->
                DashboardFeedBunch(
                    closableIds = closedInfoIds,
                    dashboardFeed = feeds,
                    feedback = feedback,
                    favorites = favorites
                )
            }
        }
    }

    // Falls back to an empty list when the favorites stream fails.
    private fun streamFavorites(): Flow<List<Favorite>> {
        return favoriteRepository.streamFavorites()
            .catch {
                Logger.sink.log(it.toString())
                emit(emptyList())
            }
    }
}
