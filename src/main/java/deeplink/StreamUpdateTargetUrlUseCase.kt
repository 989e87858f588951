/*
 * Maps each settings emission to its updateTarget, a nullable String, so collectors must handle
 * null values.
 */
package deeplink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.prefs.SettingsRepository

class StreamUpdateTargetUrlUseCase(
    private val settingsRepository: SettingsRepository,
) {
    operator fun invoke(): Flow<String?> = settingsRepository
        .streamSettings()
        .map { it.updateTarget }
}
