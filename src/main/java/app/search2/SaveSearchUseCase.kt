package app.search2

import app.core.result.Result as Result2
import app.data.search.SearchRepository

/**
 * Use case for saving search terms.
 */
class SaveSearchUseCase(
    private val repository: SearchRepository
) {
    /**
     * Save a search term.
     */
    suspend fun saveSearch(term: String): Result2<Unit> {
        // The term is saved as given; empty terms are not rejected here.
        return repository.saveSearchTerm(term)
    }
}
