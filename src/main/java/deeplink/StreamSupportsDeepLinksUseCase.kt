/*
 * Maps each settings emission to its supportsRecentDeepLinks flag; map does not drop repeats, so
 * equal values can arrive back to back.
 */
package deeplink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.prefs.SettingsRepository

class StreamSupportsDeepLinksUseCase(
    private val settingsRepository: SettingsRepository,
) {
    operator fun invoke(): Flow<Boolean> = settingsRepository
        .streamSettings()
        .map { it.supportsRecentDeepLinks }
}
