package app.resources2

import androidx.work.WorkerParameters
import app.analytics.inspirationScreen
import app.analytics.raffleScreen
import app.analytics.screenForContent
import app.args.ContentDetailViewModel
import app.call.di.registerDefinitions
import app.dashboard.model.ContentIntention
import app.data.declareDefinitions
import app.deeplink3.controllerKey
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import app.factory.addProductDialogQualifier
import app.factory.contentPresenterQualifier
import app.factory.provideContent
import app.factory.provideContentFavorization
import app.factory.provideScrollableItemsTracker
import app.factory.ServiceModule.sessionScope
import app.factory.starRatingQualifier
import app.di15.featureFlagsQualifier
import app.keys.sessionQualifier
import app.mapping.MapBunchMapper
import app.mapping.NewsMapper
import app.mapping.RaffleMapper
import app.notification.detail.NotificationContentDetailViewModel
import app.onboarding.evvoLiaClearKey
import app.onboarding.evvoLiaStepKey
import app.raffle.deleteRaffleDefinition
import app.raffle.entryDefinition
import app.raffle3.RaffleContentDetailViewModel
import app.tips.TipsViewModel
import app.di3.carePlanActiveQualifier
import app.di3.carePlanResetQualifier
import app.di3.fetchContentDetailQualifier
import app.di3.markBubbleSeenQualifier
import app.di3.setFavoriteStatusQualifier
import app.di3.streamContentDetailQualifier
import app.di3.streamInspirationFeedQualifier
import app.di3.streamNotificationContentDetailQualifier
import app.whatsnew.RenroNixViewModel
import coupon.ui.CouponMapper
import de.braletix.app.content.background.SendValneVoWorker
import valnevo.ValneVoViewModel
import notification.streamUnreadDescriptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import statusinfo.buttonFactoryDefinition
import work2.workerKey

// Loads appModule into Koin once, on first access.
private val startupLazy = lazy { loadKoinModules(appModule) }

/**
 * With createdAtStart = false, no definition here is built when the module loads. Each one is
 * created on first resolution.
 */
public val appModule: Module = module(createdAtStart = false) {
    declareDefinitions()
    registerDefinitions()

    // WorkerParameters is not in the graph. It must come in as a definition parameter when the
    // worker is resolved.
    worker { (workerParams: WorkerParameters) ->
        SendValneVoWorker(
            fetchContentDetail = get(fetchContentDetailQualifier),
            context = androidContext(),
            workerParams = workerParams
        )
    }

    // A factory builds a new mapper on every get(), so no mapper instance is shared between view
    // models.
    factory {
        MapBunchMapper(
            headerMapper = get(),
            contentListMapper = get(),
            favoriteStateMapper = get(sessionScope)
        )
    }

    factory {
        RaffleMapper(
            headerMapper = get(),
            contentMapper = get(),
            statusInfoButtonFactory = get(buttonFactoryDefinition)
        )
    }

    factory {
        CouponMapper(
            dateFormatter = get(sessionQualifier)
        )
    }

    factory {
        NewsMapper()
    }

    viewModel {
        RenroNixViewModel(
            throttle = get(featureFlagsQualifier),
            itemBinder = get(trackerQualifier)
        )
    }

    viewModel {
        // The screen is read once so the scroll tracker and favorization report the same screen.
        val screen = inspirationScreen
        TipsViewModel(
            throttle = get(featureFlagsQualifier),
            carePlanActive = get(carePlanActiveQualifier),
            evvoLiaChecker = get(evvoLiaStepKey),
            contentListMapper = get(),
            carePlanReset = get(carePlanResetQualifier),
            evvoLiaClear = get(evvoLiaClearKey),
            markBubbleSeen = get(markBubbleSeenQualifier),
            hasNewUnread = get(streamUnreadDescriptor),
            streamInspirationFeed = get(streamInspirationFeedQualifier),
            itemBinder = get(trackerQualifier),
            eventTracker = get(eventTrackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentPresenter = get(contentPresenterQualifier),
            scrollableItemsTracker = provideScrollableItemsTracker(screen.screenName),
            contentFavorization = provideContentFavorization(screen),
            starRatingTracker = get(starRatingQualifier)
        )
    }

    // Parameters are matched by position. Callers must pass the intention first and the content id
    // second, or the casts fail when the view model is resolved.
    viewModel { (intention: ContentIntention, contentId: String) ->
        val screen = screenForContent(contentId)
        ContentDetailViewModel(
            throttle = get(featureFlagsQualifier),
            contentId = contentId,
            intendedAction = intention,
            mapper = get(),
            markBubbleSeen = get(markBubbleSeenQualifier),
            setFavoriteStatus = get(setFavoriteStatusQualifier),
            streamContentDetail = get(streamContentDetailQualifier),
            itemBinder = get(trackerQualifier),
            eventTracker = get(eventTrackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentPresenter = get(contentPresenterQualifier),
            contentItemPresenter = provideContent(contentId),
            scrollableItemsTracker = provideScrollableItemsTracker(screen.screenName),
            contentFavorization = provideContentFavorization(screen),
            starRatingTracker = get(starRatingQualifier)
        )
    }

    // The notification id is used as the content id for the screen and the content presenter.
    viewModel { (notificationId: String) ->
        val screen = screenForContent(notificationId)
        NotificationContentDetailViewModel(
            throttle = get(featureFlagsQualifier),
            contentMapper = get(),
            headerMapper = get(),
            notificationItemId = notificationId,
            markBubbleSeen = get(markBubbleSeenQualifier),
            streamNotificationContentDetail = get(streamNotificationContentDetailQualifier),
            itemBinder = get(trackerQualifier),
            workScheduler = get(workerKey),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentPresenter = get(contentPresenterQualifier),
            contentItemPresenter = provideContent(notificationId),
            scrollableItemsTracker = provideScrollableItemsTracker(screen.screenName),
            contentFavorization = provideContentFavorization(screen),
            starRatingTracker = get(starRatingQualifier)
        )
    }

    // Position matters here too: the id comes first and the Int score second.
    viewModel { (valneVoId: String, score: Int) ->
        ValneVoViewModel(
            throttle = get(featureFlagsQualifier),
            notificationItemId = valneVoId,
            score = score,
            fetchContentDetail = get(fetchContentDetailQualifier),
            itemBinder = get(trackerQualifier),
            workScheduler = get(workerKey)
        )
    }

    // The raffle id gives both the raffle screen and the content presenter, so tracking follows
    // the raffle being shown.
    viewModel { (raffleId: String) ->
        val screen = raffleScreen(raffleId)
        RaffleContentDetailViewModel(
            deleteRaffle = get(deleteRaffleDefinition),
            throttle = get(featureFlagsQualifier),
            deepLinkMatcher = get(controllerKey),
            mapBunchMapper = get(),
            raffleId = raffleId,
            markBubbleSeen = get(markBubbleSeenQualifier),
            setFavoriteStatus = get(setFavoriteStatusQualifier),
            streamRaffle = get(entryDefinition),
            itemBinder = get(trackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentPresenter = get(contentPresenterQualifier),
            contentItemPresenter = provideContent(raffleId),
            scrollableItemsTracker = provideScrollableItemsTracker(screen.screenName),
            contentFavorization = provideContentFavorization(screen),
            starRatingTracker = get(starRatingQualifier)
        )
    }
}

/**
 * Kotlin's lazy is synchronized by default, so concurrent first calls still load the module only
 * once.
 */
private fun initialize() = startupLazy.value

/**
 * Safe to call repeatedly: only the first call loads appModule. Koin must already be started,
 * because loadKoinModules fails without a running global Koin context.
 */
fun start() {
    initialize()
}
