/*
 * Declares the Koin definitions for the search form and search result screens and loads them into
 * the global Koin instance. loadSearchModule remembers which Koin instance it loaded into. It
 * loads again only when GlobalContext holds a different instance, for example after Koin is
 * stopped and started again.
 */
package de.braletix.app.search

import app.analytics5.TrackingScreen
import app.di15.throttledInvokerQualifier
import app.factory.provideContentFavorization
import app.mappers.HistoryMapper
import app.mappers.PopularSearchTermsMapper
import app.mappers.SuggestionsMapper
import app.search.SearchResultViewModel
import app.search.list.SearchFormViewModel
import app.search.map.MapSearchElements
import app.search2.getClearHistoryKey
import app.search2.getDeleteSearchKey
import app.search2.getFavoritesKey
import app.search2.getObserveRecentSearchesKey
import app.search2.getRecentSearchesKey
import app.search2.getSaveSearchKey
import app.search2.getSearchProductsKey
import app.search2.getSuggestionsKey
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import di.repositoryQualifier
import featuretoggle.featureToggleKey
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

/** Quiet time after the last keystroke before suggestions are requested. */
private const val SUGGESTION_DEBOUNCE_MILLIS = 300L

/**
 * Factories give a new mapper on each resolution. The untyped get() calls in the view model
 * definitions below resolve by their parameter types.
 */
private val searchModule = module {
    factory { HistoryMapper() }
    factory { PopularSearchTermsMapper() }
    factory { SuggestionsMapper() }
    factory { MapSearchElements() }
    viewModel {
        SearchFormViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getPopularSearchTerms = get(getRecentSearchesKey()),
            getSuggestions = get(getSuggestionsKey()),
            mapHistory = get(),
            mapPopularSearchTerms = get(),
            mapSuggestions = get(),
            removeAllSearchTerms = get(getClearHistoryKey()),
            removeSearchTerm = get(getDeleteSearchKey()),
            saveSearchTerm = get(getSaveSearchKey()),
            debounceMillis = SUGGESTION_DEBOUNCE_MILLIS,
            streamHistory = get(getObserveRecentSearchesKey()),
            tracker = get(trackerQualifier)
        )
    }
    // The result view model takes the query, which may be null, as a resolution parameter. Its
    // favorization handler is built for each instance with the search_result tracking screen
    // instead of being resolved from Koin.
    viewModel { (query: String?) ->
        SearchResultViewModel(
            clickFilter = get(throttledInvokerQualifier),
            expertFabHandler = get(repositoryQualifier),
            favorizationHandler = provideContentFavorization(TrackingScreen("search_result")),
            featureToggle = get(featureToggleKey),
            mapSearchElements = get(),
            searchContent = get(getSearchProductsKey()),
            query = query,
            streamFavorites = get(getFavoritesKey()),
            tracker = get(trackerQualifier),
            trackEvent = get(eventTrackerQualifier)
        )
    }
}

/** The Koin instance that holds the module; a restarted Koin (tests) gets it again. */
private var loadedInto: Koin? = null

/**
 * Loads the view models of the search form and result screens into Koin; only the first call per
 * Koin instance loads them.
 */
fun loadSearchModule() {
    // GlobalContext.get() throws if Koin has not been started, so this function must run after
    // startKoin.
    val koin = GlobalContext.get()
    // This is a reference comparison. A restarted Koin is a new object and gets the module again,
    // while repeated calls on the same instance are skipped.
    if (loadedInto !== koin) {
        koin.loadModules(listOf(searchModule))
        // The instance is recorded only after loadModules returns, so if loading throws, the next
        // call tries again.
        loadedInto = koin
    }
}
