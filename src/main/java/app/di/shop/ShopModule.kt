/*
 * Registers one Koin module with a WorkManager worker and two view models, and loads it into Koin
 * at most once per process. initShop calls initialize, which reads the initLazy value; the first
 * read runs loadKoinModules on the module that getShopModule returns, and later reads return the
 * cached Unit without loading it again. loadKoinModules needs a started global Koin context, so
 * initShop must run after Koin has started and before any of these definitions is resolved.
 */
package app.di.shop

import androidx.work.WorkerParameters
import app.lifecycle.AppModule.httpCacheQualifier as apiCacheQualifier
import de.braletix.app.shop.domain.work.SetObiStoreIdWorker
import di.repositoryQualifier as expertChatFabQualifier
import featuretoggle.featureToggleKey as featureToggleQualifier
import appmodule.AppModule.allowedUrlPatternsHolderQualifier
import notification.streamUnreadDescriptor as unreadNotificationsUseCaseQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.di5.addProductToShoppingListKey as addProductToShoppingListUseCaseQualifier
import app.di5.addProductsToShoppingListKey as addProductsToShoppingListUseCaseQualifier
import app.di5.getInstoreAvailabilityKey as getInstoreAvailabilityUseCaseQualifier
import app.di5.getProductIdFromUrlKey as getProductIdFromUrlUseCaseQualifier
import app.di5.productsForCookieKey as getProductsForCookieUseCaseQualifier
import app.di5.getStoreIdKey as getStoreIdForRefreshUseCaseQualifier
import app.di5.localCacheClearKey as localCacheClearUseCaseQualifier
import app.di5.removeProductKey as removeProductUseCaseQualifier
import app.di5.shoppingListContainsKey as shoppingListContainsUseCaseQualifier
import app.deeplink2.SalesViewModel
import app.di15.throttledInvokerQualifier
import app.di5.streamFullStoreKey
import app.di5.streamShoppingListKey
import app.domain.store.streamMyStoreOpeningConditionQualifier
import app.push.getNotificationChannelCheckerClass
import app.settings.di.hasOfferPermissionShownDefinition
import app.user.di.observeUserQualifier
import opening.MapOpeningCondition
import app.navigation3.storeQualifier
import shop.ShopViewModel
import store.SetObiStoreIdUseCase
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import app.navigation3.countryQualifier as urlBuilderQualifier
import work2.workerKey as workSchedulerQualifier
/**
 * Repeated calls do nothing after the first one has loaded the module.
 */
fun initShop() = initialize()

/**
 * Returns the same module instance each time, the one that initLazy loads.
 */
fun getShopModule() = shopModule

// Loads the shop module into Koin once, on first access
private val initLazy: Lazy<Unit> = lazy { loadKoinModules(getShopModule()) }
/**
 * This property is declared after initLazy, and top-level properties are initialized in file
 * order. That order works only because the lazy block reads shopModule on the first initialize
 * call, by which time this value is set.
 */
private val shopModule = module {

    // WorkManager hands over WorkerParameters as a definition parameter through Koin's worker
    // factory. Each worker gets its own new SetObiStoreIdUseCase, built around the store-qualified
    // dependency instead of being resolved from Koin.
    worker<SetObiStoreIdWorker> { (params: WorkerParameters) ->
        SetObiStoreIdWorker(
            context = androidContext(),
            setObiStoreId = SetObiStoreIdUseCase(get(storeQualifier)),
            workerParams = params
        )
    }

    // Callers must supply the url as a definition parameter, for example parametersOf(url); it
    // becomes deepLink. allowedUrlPatternsHolderQualifier is a function, so it is called again on
    // every resolution.
    viewModel<ShopViewModel> { (url: String) ->
        ShopViewModel(
            addProductToShoppingListUseCase = get(addProductToShoppingListUseCaseQualifier),
            addProductsToShoppingListUseCase = get(addProductsToShoppingListUseCaseQualifier),
            apiCache = get(apiCacheQualifier),
            areProductsInShoppingListUseCase = get(shoppingListContainsUseCaseQualifier),
            expertChatFab = get(expertChatFabQualifier),
            featureToggle = get(featureToggleQualifier),
            getInstoreAvailabilityUseCase = get(getInstoreAvailabilityUseCaseQualifier),
            getProductIdFromUrlUseCase = get(getProductIdFromUrlUseCaseQualifier),
            getProductsForCookieUseCase = get(getProductsForCookieUseCaseQualifier),
            removeProductFromShoppingListUseCase = get(removeProductUseCaseQualifier),
            localCacheClearUseCase = get(localCacheClearUseCaseQualifier),
            urlBuilder = get(urlBuilderQualifier),
            notificationUseCase = get(unreadNotificationsUseCaseQualifier),
            getStoreIdForRefreshUseCase = get(getStoreIdForRefreshUseCaseQualifier),
            helperHolder = get(allowedUrlPatternsHolderQualifier()),
            workScheduler = get(workSchedulerQualifier),
            deepLink = url,
            eventTracker = get(eventTrackerQualifier),
        )
    }

    // This definition takes no parameters. It resolves several of the same qualifiers as
    // ShopViewModel, such as the feature toggle, URL builder, store id, unread notifications and
    // event tracker.
    viewModel {
        // MapOpeningCondition is built directly, so each SalesViewModel gets its own instance.
        SalesViewModel(
            clickFilter = get(throttledInvokerQualifier),
            featureToggle = get(featureToggleQualifier),
            getStoreId = get(getStoreIdForRefreshUseCaseQualifier),
            hasOfferPermissionShown = get(hasOfferPermissionShownDefinition),
            mapOpeningCondition = MapOpeningCondition(),
            notificationChannelChecker = get(getNotificationChannelCheckerClass()),
            shopUrlProvider = get(urlBuilderQualifier),
            streamFullStore = get(streamFullStoreKey),
            streamHasNewUnreadNotifications = get(unreadNotificationsUseCaseQualifier),
            streamOpeningCondition = get(streamMyStoreOpeningConditionQualifier),
            streamShoppingList = get(streamShoppingListKey),
            streamUser = get(observeUserQualifier),
            tracker = get(trackerQualifier),
            trackEvent = get(eventTrackerQualifier),
        )
    }
}

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls still run loadKoinModules only
 * once.
 */
private fun initialize() = initLazy.value
