package app.search2

import app.core.result.Result as Result2
import app.data.search.SearchRepository
import app.extensions.isNotEmpty
import app.search.popular.ContentSearchQuery
import de.braletix.app.domain.search.failure.NoSearchTerm

/**
 * Use case for searching products.
 */
class SearchProductsUseCase(
    private val repository: SearchRepository
) {
    /**
     * Search for products with the given search term.
     *
     * @param searchTerm The term to search for
     * @param limit The maximum number of results to return
     * @return A Result2 containing the search results or an error
     */
    suspend fun searchProducts(searchTerm: String, limit: Int): Result2<ContentSearchQuery.ContentSearch> {
        // An empty term never reaches the repository. The caller gets Result2.Error(NoSearchTerm)
        // instead of an empty result.
        return if (searchTerm.isNotEmpty()) {
            // limit is forwarded unchecked, so zero or negative values go to the repository.
            repository.searchContent(searchTerm, limit)
        } else {
            Result2.Error(NoSearchTerm.instance)
        }
    }
}
