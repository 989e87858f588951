package app.search2

import app.core.result.Result as Result2
import app.data.search.SearchRepository

/**
 * Use case for getting recent searches.
 */
class RecentSearchesUseCase(
    private val repository: SearchRepository
) {
    /**
     * Get the recent search terms.
     */
    suspend fun getRecentSearches(): Result2<List<String>> {
        // Returns the repository's popular content search terms, not the stored history that
        // ObserveRecentSearchesUseCase reads.
        return repository.getPopularContentSearchTerms()
    }
}
