/*
 * Wraps the news repository so news is fetched in one suspend call that returns its Result
 * unchanged.
 */
package app.di17

import app.news.NewsRepository
import news.GetNewsQuery
import app.core.result.Result as Result2

public class FetchUseCase(private val repository: NewsRepository) {
    public suspend fun fetch(): Result2<GetNewsQuery.News> = repository.getNews()
}
