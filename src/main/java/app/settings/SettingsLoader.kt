/*
 * Exposes the repository's getSettings call as a suspending load that returns a Result holding the
 * settings.
 */
package app.settings

import app.core.result.Result as Result2
import app.data.prefs.SettingsRepository
import app.graphql.GetSettingsQuery

class SettingsLoader(private val settingsRepository: SettingsRepository) {
    suspend fun load(): Result2<GetSettingsQuery.Settings> = settingsRepository.getSettings()
}
