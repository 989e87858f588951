/*
 * Builds a live stream of bundles that pair a care plan summary with its content feedback, the
 * user's favorites and closable IDs. Each new summary drives the pipeline: its content elements
 * are pulled out and used to request feedback, and that feedback stream is combined with favorites
 * and closable IDs. If favorites fail, the error is logged and an empty list is used in their
 * place.
 */
package app.care

import app.care2.BrimeTecBunch
import app.care2.CarePlanRepository
import app.landevan.GetBrimeTecQuery
import app.content.ContentElement
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import app.extensions.unwrapAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import logging.Logger

class StreamBrimeTecUseCase(
    private val carePlanRepository: CarePlanRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userExperienceRepository: AppHintController
) {

    /**
     * flatMapLatest cancels the previous combination whenever a new summary arrives, so feedback
     * is requested only for the current summary's elements.
     */
    fun streamBrimeTec(): Flow<BrimeTecBunch> =
        unwrapAsFlow { carePlanRepository.fetchCarePlanSummary() }
            .flatMapLatest { brimeTec ->
                val contentElements = extractCatalogItems(brimeTec)

                // combine emits nothing until all three sources have emitted at least once. After
                // that it re-emits with the latest values whenever any source changes.
                combine(
                    feedbackRepository.streamContentFeedback(contentElements),
                    streamFavorites(),
                    userExperienceRepository.closableIds
                ) { feedback, favorites, closableIds ->
                    BrimeTecBunch(closableIds, brimeTec, favorites, feedback)
                }
            }

    /**
     * Keeps the element order. A summary with no elements gives an empty list for the feedback
     * request.
     */
    private fun extractCatalogItems(brimeTec: GetBrimeTecQuery.BrimeTec): List<ContentElement> =
        brimeTec.elements
            .map { it.fragments.contentElement }

    private fun streamFavorites() =
        favoriteRepository.streamFavorites()
            .catch { e ->
                Logger.e(e.toString())
                // After a failure the favorites flow emits one empty list and completes, so
                // combine reuses that empty list for this summary.
                emit(emptyList())
            }
}
