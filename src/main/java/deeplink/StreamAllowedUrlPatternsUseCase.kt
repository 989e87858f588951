/*
 * Exposes the allowedUrlPatterns field of the settings stream as its own flow, emitting once for
 * each settings emission.
 */
package deeplink

import app.graphql.GetSettingsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.prefs.SettingsRepository

class StreamAllowedUrlPatternsUseCase(
    private val settingsRepository: SettingsRepository,
) {
    operator fun invoke(): Flow<GetSettingsQuery.AllowedUrlPatterns> = settingsRepository
        .streamSettings()
        .map { it.allowedUrlPatterns }
}
