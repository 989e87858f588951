/*
 * Registers a factory for each of the eight search2 use cases on a Koin module, each keyed by a
 * TypeQualifier built from that use case's class. Each factory resolves a repository by qualifier,
 * the search repository for seven and the favorite repository for FavoritesUseCase, and wraps it
 * in a new use case. The getters expose the same qualifiers so callers can ask for a use case
 * under the key it was registered with. defineModule must run on a loaded module before those
 * lookups resolve.
 */
package app.search2

import app.data.favorite.FavoriteModule
import app.data.favorite.FavoriteRepository
import app.data.search.SearchDataModule
import app.data.search.SearchRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Dependency injection definitions for search2 components.

private val recentSearchesKey = TypeQualifier(RecentSearchesUseCase::class)
private val suggestionsKey = TypeQualifier(SuggestionsUseCase::class)
private val clearHistoryKey = TypeQualifier(ClearHistoryUseCase::class)
private val saveSearchKey = TypeQualifier(SaveSearchUseCase::class)
private val deleteSearchKey = TypeQualifier(DeleteSearchUseCase::class)
private val searchProductsKey = TypeQualifier(SearchProductsUseCase::class)
private val favoritesKey = TypeQualifier(FavoritesUseCase::class)
private val observeRecentSearchesKey = TypeQualifier(ObserveRecentSearchesUseCase::class)

/**
 * Each getter returns the very qualifier its factory below is registered under; a lookup without
 * it misses the definition.
 */
fun getRecentSearchesKey(): TypeQualifier = recentSearchesKey
fun getSuggestionsKey(): TypeQualifier = suggestionsKey
fun getClearHistoryKey(): TypeQualifier = clearHistoryKey
fun getSaveSearchKey(): TypeQualifier = saveSearchKey
fun getDeleteSearchKey(): TypeQualifier = deleteSearchKey
fun getSearchProductsKey(): TypeQualifier = searchProductsKey
fun getFavoritesKey(): TypeQualifier = favoritesKey
fun getObserveRecentSearchesKey(): TypeQualifier = observeRecentSearchesKey

/**
 * factory creates a new use case on every resolution instead of sharing one instance.
 */
fun Module.defineModule() {
    // RecentSearchesUseCase
    factory(recentSearchesKey) {
        // This qualifier must match the one the search data module registered its repository
        // under, or resolution fails when the use case is requested.
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        RecentSearchesUseCase(repository)
    }

    // SuggestionsUseCase
    factory(suggestionsKey) {
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        SuggestionsUseCase(repository)
    }

    // ClearHistoryUseCase
    factory(clearHistoryKey) {
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        ClearHistoryUseCase(repository)
    }

    // SaveSearchUseCase
    factory(saveSearchKey) {
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        SaveSearchUseCase(repository)
    }

    // DeleteSearchUseCase
    factory(deleteSearchKey) {
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        DeleteSearchUseCase(repository)
    }

    // SearchProductsUseCase
    factory(searchProductsKey) {
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        SearchProductsUseCase(repository)
    }

    // FavoritesUseCase
    factory(favoritesKey) {
        // Only this definition resolves the favorite repository, through its own module's
        // qualifier.
        val repository = get<FavoriteRepository>(FavoriteModule.getFavoriteRepositoryQualifier())
        FavoritesUseCase(repository)
    }

    // ObserveRecentSearchesUseCase
    factory(observeRecentSearchesKey) {
        val repository = get<SearchRepository>(SearchDataModule.getSearchRepositoryQualifier())
        ObserveRecentSearchesUseCase(repository)
    }
}
