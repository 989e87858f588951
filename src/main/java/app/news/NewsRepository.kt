/*
 * Passes news requests to NewsRemoteSource and returns its result unchanged, without caching.
 */
package app.news

import app.core.result.Result as Result2
import news.GetNewsQuery

class NewsRepository(
    private val newsRemoteSource: NewsRemoteSource,
) {

    suspend fun getNews(): Result2<GetNewsQuery.News> {
        return newsRemoteSource.getNews()
    }
}
