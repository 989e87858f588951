/*
 * Fetches news by running GetNewsQuery on the injected Apollo client through the newBuilder chain.
 * NewsFailure.GetNews is given as the failure provider, and the result is mapped down to its news
 * field.
 */
package app.news

import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.news.NewsFailure
import news.GetNewsQuery

class NewsRemoteSource(
    private val apollo: ApolloClient,
) {

    suspend fun getNews(): Result2<GetNewsQuery.News> {
        return newBuilder()
            .setFailureProvider {
                NewsFailure.GetNews
            }
            .query {
                apollo.query(GetNewsQuery())
            }
            .map { result -> result.news }
    }
}
