/*
 * Turns a streamed raffle into a stream of screen states. Each raffle from the repository replaces
 * the previous inner stream. A raffle with content becomes a live combination of content feedback,
 * favorites and closable hint ids. One without content becomes a single status-info state. Every
 * combined emission also queues image preloads for the raffle's scratch and catch game elements.
 */
package app.raffle

import app.content.RaffleContent
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import de.braletix.app.data.favorite.model.Favorite
import app.data.feedback.FeedbackRepository
import app.error.InvalidDataException
import app.error.RaffleState
import app.error.RaffleState.RaffleContentPageBunch as ContentPageBunch
import app.error.RaffleState.RaffleStatusInfoBunch as StatusInfoBunch
import app.extensions.screenHeight
import app.extensions.screenWidth
import app.image.preload.ImagePreloader
import app.image.preload.PreloadImage
import app.raffle2.RaffleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import logging.Logger

class StreamRaffleUseCase(
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val preloadImages: ImagePreloader,
    private val raffleRepository: RaffleRepository,
    private val userExperienceRepository: AppHintController
) {

    /**
     * A null raffle, or one with neither content nor status info, throws InvalidDataException
     * inside the flow. Nothing here catches it, so it reaches the collector.
     */
    operator fun invoke(raffleId: String): Flow<RaffleState> {
        // flatMapLatest cancels the previous inner stream when a new raffle arrives, so content
        // from an older raffle stops emitting.
        return raffleRepository.streamRaffle(raffleId).flatMapLatest { raffle ->
            val raffleContent = raffle?.fragments?.raffleContent
            val statusInfo = raffle?.fragments?.statusInfo
            if (raffleContent != null) {
                streamRaffleContent(raffleContent)
            } else {
                val errorState = StatusInfoBunch(statusInfo ?: throw InvalidDataException())
                flowOf(errorState)
            }
        }
    }

    private fun streamRaffleContent(raffleContent: RaffleContent): Flow<ContentPageBunch> {
        // Feedback is streamed only for the elements of the intro content page.
        val elements = raffleContent.intro.fragments.contentPage.elements.map { it.fragments.contentElement }
        val feedbackStream = feedbackRepository.streamContentFeedback(elements)
        val favoriteStream = streamFavorites()
        val userExperienceStream = userExperienceRepository.closableIds

        // combine waits until all three streams have emitted once, then emits again whenever any
        // of them changes. Preloads are therefore requested on every emission, not once per
        // raffle.
        return combine(
            feedbackStream,
            favoriteStream,
            userExperienceStream
        ) { feedback, favorites, shownIds ->
            triggerPreload(raffleContent)
            ContentPageBunch(shownIds, raffleContent, feedback, favorites)
        }
    }

    private fun streamFavorites(): Flow<List<Favorite>> {
        // A favorites failure is logged and replaced by an empty list, so it does not cancel the
        // combined stream. The favorites stream then completes, and combine keeps using that empty
        // list.
        return favoriteRepository.streamFavorites().catch {
            Logger.e(it.toString())
            emit(emptyList())
        }
    }

    private fun triggerPreload(raffleContent: RaffleContent) {
        val screenHeight = screenHeight
        val screenWidth = screenWidth
        val preloadImages = mutableListOf<PreloadImage>()

        // Scratch game elements get both of their images preloaded at full screen size.
        val scratchElements = raffleContent.form.fragments.genericForm.elements
            .mapNotNull { it.fragments.scratchGameFormElement }
        scratchElements.forEach { element ->
            preloadImages.add(PreloadImage(element.backgroundImage, screenWidth, screenHeight))
            preloadImages.add(PreloadImage(element.foregroundImage, screenWidth, screenHeight))
        }

        // For a screen width of 1080 the collector is preloaded at 270 by 270 and the collectible
        // at 108 by 108, while the background uses full screen size.
        val lorraDorCollectorSize = screenWidth / 4
        val lorraDorCollectibleSize = screenWidth / 10
        val catchElements = raffleContent.form.fragments.genericForm.elements
            .mapNotNull { it.fragments.lorraDorFormElement }
        catchElements.forEach { element ->
            preloadImages.add(PreloadImage(element.backgroundImage, screenWidth, screenHeight))
            preloadImages.add(PreloadImage(element.collectibleImage, lorraDorCollectibleSize, lorraDorCollectibleSize))
            preloadImages.add(PreloadImage(element.collectorImage, lorraDorCollectorSize, lorraDorCollectorSize))
        }

        // The qualified this is needed because the local list preloadImages hides the injected
        // preloader of the same name.
        this@StreamRaffleUseCase.preloadImages.preloadImages(preloadImages)
    }
}
