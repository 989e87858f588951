package app.di.shop

import androidx.work.WorkerParameters
import common.apiCacheQualifier
import common.textResolverQualifier
import cookies.cookieManagerQualifier
import de.braletix.app.shop.domain.work.SetObiStoreIdWorker
import deeplink.deepLinkHelperQualifier
import expertchat.expertChatFabQualifier
import favorites.storeFavoritesRepositoryQualifier
import featuretoggle.featureToggleQualifier
import helper.helperHolderQualifier
import location.locationRepositoryQualifier
import notifications.unreadNotificationsUseCaseQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import shopping.addProductToShoppingListUseCaseQualifier
import shopping.addProductsToShoppingListUseCaseQualifier
import shopping.getInstoreAvailabilityUseCaseQualifier
import shopping.getProductIdFromUrlUseCaseQualifier
import shopping.getProductsForCookieUseCaseQualifier
import shopping.getStoreIdForRefreshUseCaseQualifier
import shopping.getUserIdUseCaseQualifier
import shopping.localCacheClearUseCaseQualifier
import shopping.removeProductUseCaseQualifier
import shopping.savedStoreIdUseCaseQualifier
import shopping.shoppingListContainsUseCaseQualifier
import shopping.streamFullStoreUseCaseQualifier
import shopping.streamShoppingListUseCaseQualifier
import shop.ShopViewModel
import store.streamMyStoreOpeningConditionUseCaseQualifier
import storedetails.storeDetailsRepositoryQualifier
import storescreen.StoreViewModel
import storetracking.storeTrackingQualifier
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier as itemBinderQualifier
import tracking.stringCodecQualifier
import urls.urlBuilderQualifier
import work.workSchedulerQualifier

/**
 * Safe to call more than once: the lazy below runs its block a single time, and Kotlin's default
 * lazy is synchronized, so concurrent first calls also load it once.
 */
fun initShop() = initialize()

/**
 * Returns the same module instance on every call, not a new one.
 */
fun getShopModule() = shopModule

// Loads the shop module into Koin once, on first access
private val initLazy: Lazy<Unit> = lazy { loadKoinModules(getShopModule()) }
/**
 * Must stay initialized before initLazy is read. That works because the lazy block only runs on
 * access; making initLazy eager would read this property before it is set.
 */
private val shopModule = module {

    // The WorkerParameters come from the parameters given at resolution, so this worker can only
    // be built through Koin's worker factory.
    worker<SetObiStoreIdWorker> { (params: WorkerParameters) ->
        SetObiStoreIdWorker(
            context = androidContext(),
            listenerActivated = get(savedStoreIdUseCaseQualifier),
            workerParameters = params
        )
    }

    // Callers must pass the url as the single parameter when resolving; resolving with no
    // parameters fails the destructuring. analytics2 has no qualifier and is resolved by type
    // alone.
    viewModel<ShopViewModel> { (url: String) ->
        ShopViewModel(
            addProductToShoppingListUseCase = get(addProductToShoppingListUseCaseQualifier),
            addProductsToShoppingListUseCase = get(addProductsToShoppingListUseCaseQualifier),
            apiCache = get(apiCacheQualifier),
            areProductsInShoppingListUseCase = get(shoppingListContainsUseCaseQualifier),
            cookieManager = get(cookieManagerQualifier),
            expertChatFab = get(expertChatFabQualifier),
            featureToggle = get(featureToggleQualifier),
            getInstoreAvailabilityUseCase = get(getInstoreAvailabilityUseCaseQualifier),
            getProductIdFromUrlUseCase = get(getProductIdFromUrlUseCaseQualifier),
            getProductsForCookieUseCase = get(getProductsForCookieUseCaseQualifier),
            analytics2 = get(),
            removeProductFromShoppingListUseCase = get(removeProductUseCaseQualifier),
            shopTextResolver = get(textResolverQualifier),
            localCacheClearUseCase = get(localCacheClearUseCaseQualifier),
            urlBuilder = get(urlBuilderQualifier),
            notificationUseCase = get(unreadNotificationsUseCaseQualifier),
            getStoreIdForRefreshUseCase = get(getStoreIdForRefreshUseCaseQualifier),
            itemBinder = get(itemBinderQualifier),
            stringCodec = get(stringCodecQualifier),
            helperHolder = get(helperHolderQualifier),
            deepLinkHelper = get(deepLinkHelperQualifier),
            workScheduler = get(workSchedulerQualifier),
            deepLink = url,
            eventTracker = get(eventTrackerQualifier),
        )
    }

    // Unlike ShopViewModel, this takes no parameters at resolution.
    viewModel<StoreViewModel> {
        StoreViewModel(
            apiCache = get(apiCacheQualifier),
            featureToggle = get(featureToggleQualifier),
            streamShoppingListUseCase = get(streamShoppingListUseCaseQualifier),
            storeDetailsRepository = get(storeDetailsRepositoryQualifier),
            locationRepository = get(locationRepositoryQualifier),
            storeFavoritesRepository = get(storeFavoritesRepositoryQualifier),
            urlBuilder = get(urlBuilderQualifier),
            streamFullStoreUseCase = get(streamFullStoreUseCaseQualifier),
            notificationUseCase = get(unreadNotificationsUseCaseQualifier),
            streamMyStoreOpeningConditionUseCase = get(streamMyStoreOpeningConditionUseCaseQualifier),
            getUserIdUseCase = get(getUserIdUseCaseQualifier),
            storeTracking = get(storeTrackingQualifier),
            itemBinder = get(itemBinderQualifier),
            eventTracker = get(eventTrackerQualifier),
        )
    }
}

private fun initialize() = initLazy.value
