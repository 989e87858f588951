package app.search2

import app.core.result.Result as Result2
import app.data.search.SearchRepository

/**
 * Use case for deleting search terms.
 */
class DeleteSearchUseCase(
    private val repository: SearchRepository
) {
    /**
     * Delete a search term.
     */
    suspend fun deleteSearch(term: String): Result2<Unit> {
        // The term is removed as given; empty terms are not rejected here.
        return repository.removeSearchTerm(term)
    }
}
