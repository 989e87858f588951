package app.search2

import app.core.result.Result as Result2
import app.data.search.SearchRepository

/**
 * Use case for getting search suggestions.
 */
class SuggestionsUseCase(
    private val repository: SearchRepository
) {
    /**
     * Get search suggestions for the given term.
     */
    suspend fun getSuggestions(term: String): Result2<List<String>> {
        // The term is passed on unchanged; unlike searchProducts, empty terms are not rejected
        // here.
        return repository.getContentSearchSuggestions(term)
    }
}
