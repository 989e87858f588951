package app.deeplink3

import app.coroutines.AppDispatchers
import app.graphql.GetSettingsQuery
import deeplink.StreamAllowedUrlPatternsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Holds the latest allowed and blocked web URL patterns of the settings for deep-link handling;
 * started once at app start.
 */
class AllowedUrlPatternsHolder(private val streamAllowedUrlPatterns: StreamAllowedUrlPatternsUseCase) :
    CoroutineScope by CoroutineScope(AppDispatchers.io) {

    /**
     * Null until the settings stream first emits.
     */
    var allowedUrlPatterns: GetSettingsQuery.AllowedUrlPatterns? = null
        private set

    fun start() {
        streamAllowedUrlPatterns()
            .onEach { allowedUrlPatterns = it }
            .catch { e -> Logger.error(e.toString()) }
            .launchIn(this)
    }

    /** Web links that match a blacklist pattern of the settings open outside the app. */
    fun isAllowedObiService(url: String): Boolean =
        allowedUrlPatterns?.blacklist.orEmpty().any { url.matchesPattern(it) }

    /** Web links that match a whitelist pattern of the settings open inside the app. */
    fun isObiServiceRestricted(url: String): Boolean =
        allowedUrlPatterns?.whitelist.orEmpty().any { url.matchesPattern(it) }

    private fun String.matchesPattern(pattern: String): Boolean =
        runCatching { pattern.toRegex().matches(this) }.getOrDefault(false)
}
