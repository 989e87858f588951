package app.settings

import app.core.result.Result as Result2
import app.data.prefs.SettingsRepository
import app.graphql.GetSettingsQuery

/**
 * Fetches settings from the repository and returns the result.
 */
class SettingsFetcher(private val settingsRepository: SettingsRepository) {
    /**
     * Suspends until the repository call completes. Nothing is cached here.
     */
    suspend fun fetch(): Result2<GetSettingsQuery.Settings> = settingsRepository.fetchSettings()
}
