/*
 * Builds a live stream of detail data for one notification. The content lookup is turned into a
 * flow, and each content it yields is paired with three streams: feedback for its element ids, the
 * favorites list and the closable hint ids. Together they form a ContentBunch. flatMapLatest drops
 * the previous combination whenever new content arrives.
 */
package app.di3

import app.data.content.ContentBunch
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
import timber.log.Timber

class StreamNotificationContentDetailUseCase internal constructor(
    private val contentRepository: ContentRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userExperienceRepository: AppHintController,
) {
    fun streamDetail(notificationId: String): Flow<ContentBunch> =
        unwrapAsFlow { contentRepository.getContentDetail(notificationId) }
            .flatMapLatest { content ->
                val contentIds = content.elements.map { it.fragments.contentElement }

                // combine emits nothing until each of the three streams has emitted at least once.
                // After that it re-emits whenever any one of them changes.
                combine(
                    feedbackRepository.streamContentFeedback(contentIds),
                    streamFavorites(),
                    userExperienceRepository.closableIds,
                ) { feedback, favorites, closePopupIds ->
                    ContentBunch(
                        closableIds = closePopupIds,
                        content = content,
                        feedback = feedback,
                        favorites = favorites,
                    )
                }
            }

    // Falls back to an empty favorites list when the repository stream fails.
    private fun streamFavorites(): Flow<List<Favorite>> =
        favoriteRepository
            .streamFavorites()
            .catch { throwable ->
                Timber.e(throwable.toString())
                // After this fallback the favorites flow completes, and combine keeps using the
                // empty list while the other streams go on. Without catch the error would cancel
                // the whole detail stream.
                emit(emptyList())
            }
}
