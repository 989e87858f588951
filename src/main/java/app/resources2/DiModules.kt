/*
 * Declares the Koin definitions for the content, raffle, notification, tips and rating screens,
 * and loads them lazily into the running Koin context. start() calls initialize(), which reads
 * startupLazy, so loadKoinModules(appModule) runs on the first call only. Inside appModule,
 * mappers are factories built anew on each request. View models take their runtime arguments as
 * destructured parameters. Most collaborators are looked up by qualifier, and each qualifier must
 * be bound somewhere in the graph before a definition that uses it is resolved.
 */
package app.resources2

import androidx.work.WorkerParameters
import app.analytics.inspirationScreen
import app.analytics.raffleScreen
import app.analytics.screenForContent
import app.args.ContentDetailViewModel
import app.call.di.registerDefinitions
import app.dashboard.model.ContentIntention
import app.di17.declareDefinitions
import app.deeplink3.schemeMatcherKey
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import app.factory.addProductDialogQualifier
import app.factory.contentPresenterQualifier
import app.factory.provideContent
import app.factory.provideContentFavorization
import app.factory.provideScrollableItemsTracker
import app.factory.ServiceModule.sessionScope
import app.factory.starRatingTrackerQualifier as starRatingQualifier
import app.di15.throttledInvokerQualifier
import app.di15.dateFormatterQualifier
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
 * With createdAtStart false, loading the module builds nothing; each definition is created only
 * when it is first requested.
 */
public val appModule: Module = module(createdAtStart = false) {
    // Both calls run as extensions on this module's receiver, so whatever they declare becomes
    // part of appModule alongside the definitions below.
    declareDefinitions()
    registerDefinitions()

    // Registers the worker with Koin's WorkManager integration. WorkerParameters arrives as the
    // single positional parameter, and the Android context is the one given to Koin at startup.
    worker { (workerParams: WorkerParameters) ->
        SendValneVoWorker(
            sendValneVo = get(fetchContentDetailQualifier),
            context = androidContext(),
            workerParams = workerParams
        )
    }

    // The header and element mappers are resolved by type alone, while the favorite-state
    // dependency is taken from the sessionScope qualifier.
    factory {
        MapBunchMapper(
            mapHeader = get(),
            mapElements = get(),
            mapFavoriteState = get(sessionScope)
        )
    }

    // Uses the same type-only header and element lookups as MapBunchMapper, plus a status-info
    // builder bound under buttonFactoryDefinition.
    factory {
        RaffleMapper(
            mapHeader = get(),
            mapElements = get(),
            mapStatusInfo = get(buttonFactoryDefinition)
        )
    }

    // Date and time formatting is delegated to whatever is bound under dateFormatterQualifier.
    factory {
        CouponMapper(
            dateTimeMapper = get(dateFormatterQualifier)
        )
    }

    // It has no dependencies, but as a factory each injection still receives its own instance.
    factory {
        NewsMapper()
    }

    viewModel {
        RenroNixViewModel(
            clickFilter = get(throttledInvokerQualifier),
            tracker = get(trackerQualifier)
        )
    }

    // The screen is computed once per view model and shared, by id with the scroll tracker and
    // whole with the favorization handler, so both report against the same screen.
    viewModel {
        val screen = inspirationScreen()
        TipsViewModel(
            clickFilter = get(throttledInvokerQualifier),
            isLandeVanUpdated = get(carePlanActiveQualifier),
            isEvvoLiaUpdated = get(evvoLiaStepKey),
            mapElements = get(),
            resetLandeVanUpdated = get(carePlanResetQualifier),
            resetEvvoLiaUpdated = get(evvoLiaClearKey),
            setContentCloseClicked = get(markBubbleSeenQualifier),
            streamHasNewUnreadNotifications = get(streamUnreadDescriptor),
            streamInspirationFeed = get(streamInspirationFeedQualifier),
            tracker = get(trackerQualifier),
            trackEvent = get(eventTrackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentClickHandler = get(contentPresenterQualifier),
            contentScrollHandler = provideScrollableItemsTracker(screen.id),
            favorizationHandler = provideContentFavorization(screen),
            valneVoHandler = get(starRatingQualifier)
        )
    }

    // Callers must pass parametersOf(intention, contentId) in this order, because Koin matches
    // destructured parameters by position; with the order swapped, the values would not match the
    // declared types.
    viewModel { (intention: ContentIntention, contentId: String) ->
        val screen = screenForContent(contentId)
        ContentDetailViewModel(
            clickFilter = get(throttledInvokerQualifier),
            contentId = contentId,
            intention = intention,
            mapUiBunch = get(),
            setContentCloseClicked = get(markBubbleSeenQualifier),
            setFavoriteStatus = get(setFavoriteStatusQualifier),
            streamContent = get(streamContentDetailQualifier),
            tracker = get(trackerQualifier),
            trackEvent = get(eventTrackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentClickHandler = get(contentPresenterQualifier),
            contentHeaderClickHandler = provideContent(contentId),
            contentScrollHandler = provideScrollableItemsTracker(screen.id),
            favorizationHandler = provideContentFavorization(screen),
            valneVoHandler = get(starRatingQualifier)
        )
    }

    // The notification id serves as the content key. It selects the tracking screen through
    // screenForContent and keys the header click handler.
    viewModel { (notificationId: String) ->
        val screen = screenForContent(notificationId)
        NotificationContentDetailViewModel(
            clickFilter = get(throttledInvokerQualifier),
            mapElements = get(),
            mapHeader = get(),
            notificationId = notificationId,
            setContentCloseClicked = get(markBubbleSeenQualifier),
            streamNotificationContent = get(streamNotificationContentDetailQualifier),
            tracker = get(trackerQualifier),
            workScheduler = get(workerKey),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentClickHandler = get(contentPresenterQualifier),
            contentHeaderClickHandler = provideContent(notificationId),
            contentScrollHandler = provideScrollableItemsTracker(screen.id),
            favorizationHandler = provideContentFavorization(screen),
            valneVoHandler = get(starRatingQualifier)
        )
    }

    // Both arguments are positional: the id comes first, then the Int score supplied by the
    // caller.
    viewModel { (valneVoId: String, score: Int) ->
        ValneVoViewModel(
            clickFilter = get(throttledInvokerQualifier),
            valneVoId = valneVoId,
            score = score,
            sendValneVo = get(fetchContentDetailQualifier),
            tracker = get(trackerQualifier),
            workScheduler = get(workerKey)
        )
    }

    // The raffle id selects the screen through raffleScreen rather than screenForContent and also
    // keys the header click handler.
    viewModel { (raffleId: String) ->
        val screen = raffleScreen(raffleId)
        RaffleContentDetailViewModel(
            clearRaffle = get(deleteRaffleDefinition),
            clickFilter = get(throttledInvokerQualifier),
            deepLinkMatcher = get(schemeMatcherKey),
            mapUiBunch = get(),
            raffleId = raffleId,
            setContentCloseClicked = get(markBubbleSeenQualifier),
            setFavoriteStatus = get(setFavoriteStatusQualifier),
            streamRaffle = get(entryDefinition),
            tracker = get(trackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentClickHandler = get(contentPresenterQualifier),
            contentHeaderClickHandler = provideContent(raffleId),
            contentScrollHandler = provideScrollableItemsTracker(screen.id),
            favorizationHandler = provideContentFavorization(screen),
            valneVoHandler = get(starRatingQualifier)
        )
    }
}

/**
 * Reading value runs the lazy block. Kotlin's default lazy mode is synchronized, so concurrent
 * first calls still load the module only once.
 */
private fun initialize() = startupLazy.value

/**
 * It can be called more than once, but only the first call loads appModule. Koin must already be
 * started, because loadKoinModules adds to the global context.
 */
fun start() {
    initialize()
}
