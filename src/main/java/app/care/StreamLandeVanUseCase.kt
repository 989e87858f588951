/*
 * Streams bundles for a topic, pairing each care plan result with feedback on its content, the
 * user's favorites and closable IDs. The repository's topic stream drives the pipeline: every
 * content element from every month's plans is flattened out to request feedback. That feedback is
 * combined with favorites and closable IDs. If favorites fail, the error is logged and an empty
 * list is used.
 */
package app.care

import app.care2.LandeVanBunch
import app.care2.CarePlanRepository
import app.content.LandeVan
import app.content.ContentElement
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import logging.Logger

class StreamLandeVanUseCase(
    private val carePlanRepository: CarePlanRepository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userExperienceRepository: AppHintController
) {

    /**
     * flatMapLatest drops the previous combination whenever the repository emits a new result, so
     * stale feedback streams stop.
     */
    fun streamLandeVan(topic: String?): Flow<LandeVanBunch> =
        carePlanRepository.streamLandeVan(topic)
            .flatMapLatest { landeVan ->
                val contentElements = extractCareItems(landeVan)

                // Emits only after feedback, favorites and closable IDs have each produced a
                // value, then on every change to any of them.
                combine(
                    feedbackRepository.streamContentFeedback(contentElements),
                    streamFavorites(),
                    userExperienceRepository.closableIds
                ) { feedback, favorites, closableIds ->
                    LandeVanBunch(closableIds, feedback, favorites, landeVan)
                }
            }

    /**
     * Flattens months, then plans, then elements in order. For example, 2 months with 3 plans of 2
     * elements each give 12 items.
     */
    private fun extractCareItems(landeVan: LandeVan): List<ContentElement> =
        landeVan.careMonths
            .flatMap { it.plans }
            .flatMap { it.elements }
            .map { it.fragments.contentElement }

    private fun streamFavorites() =
        favoriteRepository.streamFavorites()
            .catch { e ->
                Logger.e(e.toString())
                // The favorites flow emits one empty list and completes, so combine keeps that
                // empty list.
                emit(emptyList())
            }
}
