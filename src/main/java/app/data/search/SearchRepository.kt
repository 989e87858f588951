/*
 * Forwards each call unchanged to one of two sources: search-history reads, saves, removals and
 * clearing go to the local source, while suggestions, popular terms and content search go to the
 * remote source, which wraps results and failures in Result2.
 */
package app.data.search

import app.core.result.Result as Result2
import kotlinx.coroutines.flow.Flow

/**
 * Repository for the management of the remote and local sources of
 * the search module (see [SearchRemoteSource] and [SearchLocalSource]).
 */
class SearchRepository internal constructor(
    private val localSource: SearchLocalSource,
    private val remoteSource: SearchRemoteSource
) {

    fun getSearchHistory(): Flow<List<String>> = localSource.streamSearchTerms()

    suspend fun clearSearchHistory() = localSource.clearAllSearchTerms()

    suspend fun getContentSearchSuggestions(searchTerm: String): Result2<List<String>> =
        remoteSource.getContentSearchSuggestions(searchTerm)

    suspend fun getPopularContentSearchTerms(): Result2<List<String>> =
        remoteSource.getPopularContentSearchTerms()

    suspend fun clearSearchCache() = localSource.deleteAllSearchTerms()

    suspend fun saveSearchTerm(searchTerm: String) =
        localSource.addSearchTerm(searchTerm)

    suspend fun removeSearchTerm(searchTerm: String) =
        localSource.removeSearchTerm(searchTerm)

    /**
     * loadMoreSize becomes the query offset while the page size stays fixed at ten, so passing 20
     * requests ten results starting at offset 20.
     */
    suspend fun searchContent(
        searchTerm: String,
        loadMoreSize: Int
    ) = remoteSource.searchContent(searchTerm, loadMoreSize)
}
