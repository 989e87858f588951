package app.search2

import app.data.search.SearchRepository

/**
 * Use case for clearing search history.
 */
class ClearHistoryUseCase(
    private val repository: SearchRepository
) {
    /**
     * Clear all search history.
     */
    suspend fun clearHistory() {
        // No Result2 is returned, so callers get no success or error value.
        repository.clearSearchCache()
    }
}
