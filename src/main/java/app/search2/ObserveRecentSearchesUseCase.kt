package app.search2

import app.data.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing recent searches.
 */
class ObserveRecentSearchesUseCase(
    private val repository: SearchRepository
) {
    /**
     * Observe recent searches.
     */
    fun observeRecentSearches(): Flow<List<String>> {
        // Emits the stored search history, unlike RecentSearchesUseCase, which returns popular
        // terms once.
        return repository.getSearchHistory()
    }
}
