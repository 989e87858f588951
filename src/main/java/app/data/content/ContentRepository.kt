/*
 * Delegates content requests to a remote source and caches only the dashboard feed. A dashboard
 * read checks the cache first, fetches remotely on a miss and stores the result. Removing the
 * entry makes the next read fetch again. Every other call goes straight to the remote source.
 */
package app.data.content

import app.cache.Cache
import app.content.ContentElement
import app.content.ContentPage
import app.core.result.Result
import app.dashboard.model.ValneVoData
import java.util.concurrent.TimeUnit
import kotlin.Unit

// The dashboard feed is cached for 10 min
private val DASHBOARD_FEED_CACHE_KEY = Cache.key<List<ContentElement>>()
/**
 * Ten minutes in milliseconds, 600000, passed with each cached feed.
 */
private val CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(10)

class ContentRepository(
    private val cache: Cache,
    private val remote: ContentRemoteSource
) {
    // dashboard feed
    private suspend fun fetchDashboardFeedInternal(): Result<List<ContentElement>> {
        // The success callback writes the feed into the cache for later getDashboardFeed calls.
        return remote
            .getDashboardFeed()
            .alsoOnSuccess { feed ->
                cache.set(DASHBOARD_FEED_CACHE_KEY, Cache.Value(feed, CACHE_TTL_MS))
            }
    }

    suspend fun getDashboardFeed(): Result<List<ContentElement>> {
        // A cache hit is wrapped as Success, so callers cannot tell it from a fresh fetch.
        val cached = cache.get(DASHBOARD_FEED_CACHE_KEY)?.let { Result.Success(it) }
        return cached ?: fetchDashboardFeedInternal()
    }

    fun clearDashboardFeed() {
        removeDashboardFeed()
    }

    fun removeDashboardFeed() = cache.remove(DASHBOARD_FEED_CACHE_KEY)

    // single pages
    suspend fun getContentById(id: String): Result<ContentPage> {
        return remote.getContentPage(id)
    }

    // special feeds
    suspend fun getRecommendedFeed(): Result<List<ContentElement>> {
        // Uncached pass-through, like every call below.
        return remote.getWelraRio()
    }

    suspend fun getTrendingFeed(): Result<List<ContentElement>> {
        return remote.getInspirationFeed()
    }

    suspend fun getContentDetail(id: String): Result<ContentPage> {
        return remote.getNotificationContentPage(id)
    }

    suspend fun getContentSummary(id: String): Result<ContentPage> {
        return remote.getRecommendationContentPage(id)
    }

    // special actions
    suspend fun submitFeedback(data: ValneVoData): Result<Unit> {
        return remote.sendValneVo(data)
    }
}
