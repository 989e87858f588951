package app.data.search

import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import app.search.popular.ContentSearchQuery
import app.search.popular.ContentSearchSuggestionsQuery
import app.search.popular.PopularSearchTermsQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import de.braletix.app.data.search.SearchFailure

/**
 * Remote source for the content search.
 *
 * Uses [apolloClient] for the queries' execution. The responses are
 * encapsulated in a [Result2].
 */
internal class SearchRemoteSource(
    private val apolloClient: ApolloClient
) {

    /**
     * Retrieves search suggestions from the [ContentSearchSuggestionsQuery].
     *
     * If the [searchTerm] leads to a failure the returned [Result2] wraps
     * a [SearchFailure.Suggestions] failure.
     */
    suspend fun getContentSearchSuggestions(
        searchTerm: String
    ): Result2<List<String>> = newBuilder()
        .setFailureProvider { SearchFailure.Suggestions }
        .query {
            apolloClient.query(ContentSearchSuggestionsQuery(searchTerm))
        }.map {
            // Only the suggestions list from the response data reaches the caller; other fields
            // are dropped.
            it.contentSearchSuggestions
        }

    /**
     * Retrieves popular search terms from the [PopularSearchTermsQuery].
     *
     * If the query leads to a failure the returned [Result2] wraps
     * a [SearchFailure.PopularContentSearchTerms] failure.
     */
    suspend fun getPopularContentSearchTerms(): Result2<List<String>> =
        newBuilder()
            .setFailureProvider { SearchFailure.PopularContentSearchTerms }
            .query {
                apolloClient.query(PopularSearchTermsQuery())
            }.map {
                it.popularContentSearchTerms
            }

    /**
     * Retrieves search content from the [ContentSearchQuery].
     *
     * If the [searchTerm] leads to a failure the returned [Result2] wraps
     * a [SearchFailure.ContentSearch] failure.
     */
    suspend fun searchContent(
        searchTerm: String,
        loadMoreSize: Int
    ): Result2<ContentSearchQuery.ContentSearch> =
        newBuilder()
            .setFailureProvider { SearchFailure.ContentSearch }
            .query {
                // Both go through Input.optional, but as the Ints are non-null they are always
                // sent as present variables: the size is fixed at FIRST_QUERY_SIZE while the
                // offset (loadMoreSize) comes from the caller.
                apolloClient.query(
                    ContentSearchQuery(
                        searchTerm = searchTerm,
                        size = Input.optional(FIRST_QUERY_SIZE),
                        offset = Input.optional(loadMoreSize)
                    )
                )
            }.map {
                it.contentSearch
            }

    private companion object {
        /**
         * Sent as firstQuerySize on every searchContent call, so changing it affects all callers
         * alike.
         */
        private const val FIRST_QUERY_SIZE = 10
    }
}
