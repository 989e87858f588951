/*
 * Declares the Koin definitions for the store search screens: three mappers and five view models.
 * They are loaded on the first call to injectStoreSearchModules through a lazy property. The
 * module is internal rather than private, so other code in this module can refer to it directly.
 * Two view models take a resolution parameter: a store id, and an onboarding intention that may be
 * null.
 */
package de.braletix.app.storesearch

import app.destination.ChangeStoreViewModel
import app.di15.analyticsQualifier
import app.di15.throttledInvokerQualifier
import app.di5.getStoreIdKey
import app.di5.savedStoreIdKey
import app.domain.store.saveStoreQualifier
import app.domain.store.getStoresByFilterQualifier
import app.modules2.accountDefinition
import app.modules2.catalogDefinition
import app.modules2.streamSelectedStoreDefinition
import app.modules2.orderDefinition
import app.modules2.streamOpeningInfoDefinition
import app.modules2.wishlistDefinition
import app.onboarding.clearNewsfeedCacheKey
import app.store.nav.StoreSelectedViewModel
import app.tracking3.trackerQualifier
import app.user.di.refreshUserDataQualifier
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import mapping.HintMapper
import mapping.StoreItemMapper
import mapping.StoreListMapper
import mystore.MyStoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import store2.StoreViewModel
import storesearch.available.AvailableStoresViewModel
import usecase.setLoyaltyOptInKey
import work2.workerKey

internal val storeSearchModule = module {
    // Factories give a new mapper on each resolution. The untyped get() calls for mapHint,
    // mapStores and mapSelectedStore resolve by their parameter types.
    factory { HintMapper() }
    factory { StoreListMapper() }
    factory { StoreItemMapper() }
    viewModel {
        // This view model resolves its store id sources from Koin, while StoreViewModel below
        // receives the id from its caller.
        MyStoreViewModel(
            clickFilter = get(throttledInvokerQualifier),
            streamOpeningInfo = get(streamOpeningInfoDefinition),
            getStore = get(accountDefinition),
            getStoreId = get(getStoreIdKey),
            mapHint = get(),
            streamStoreId = get(savedStoreIdKey),
            tracker = get(trackerQualifier)
        )
    }
    // The store screen's view model takes its store id as the parameter at resolution.
    viewModel { (storeId: String) ->
        StoreViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getStore = get(accountDefinition),
            mapHint = get(),
            storeId = storeId,
            streamOpeningInfo = get(streamOpeningInfoDefinition),
            tracker = get(trackerQualifier)
        )
    }
    viewModel {
        AvailableStoresViewModel(
            clickFilter = get(throttledInvokerQualifier),
            mapStores = get(),
            getStoresByFilter = get(getStoresByFilterQualifier),
            setSelectedStore = get(orderDefinition)
        )
    }
    // It shares the store filter lookup with AvailableStoresViewModel above. It also gets the
    // newsfeed cache, user data refresh and saved store id dependencies.
    viewModel {
        ChangeStoreViewModel(
            changeStore = get(saveStoreQualifier),
            clearNewsfeedCache = get(clearNewsfeedCacheKey),
            clickFilter = get(throttledInvokerQualifier),
            getStoresByFilter = get(getStoresByFilterQualifier),
            mapStores = get(),
            refreshUserData = get(refreshUserDataQualifier),
            setStoreHintDismissed = get(setLoyaltyOptInKey),
            streamStoreId = get(savedStoreIdKey),
            tracker = get(trackerQualifier)
        )
    }
    // The intention may be null; callers pass it, for example with parametersOf, when they resolve
    // the view model.
    viewModel { (intention: OnboardingIntention?) ->
        StoreSelectedViewModel(
            analytics = get(analyticsQualifier),
            clickFilter = get(throttledInvokerQualifier),
            intention = intention,
            mapSelectedStore = get(),
            streamSelectedStore = get(streamSelectedStoreDefinition),
            sendSelectedStore = get(catalogDefinition),
            setLastSendStoreTime = get(wishlistDefinition),
            workScheduler = get(workerKey)
        )
    }
}

/**
 * Kotlin's lazy is synchronized by default, so loadKoinModules runs once even if first calls
 * happen concurrently. If the first call throws, the property stays uninitialized and a later call
 * retries.
 */
private val loaded by lazy { loadKoinModules(storeSearchModule) }

/**
 * Loads the view models of the store search screens into Koin; only the first call loads them.
 */
fun injectStoreSearchModules() {
    loaded
}
