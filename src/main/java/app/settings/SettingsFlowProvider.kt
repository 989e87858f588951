package app.settings

import app.data.prefs.SettingsRepository
import app.graphql.GetSettingsQuery
import kotlinx.coroutines.flow.Flow

/**
 * Provides a stream of settings from the repository.
 */
class SettingsFlowProvider(private val repository: SettingsRepository) {
    /**
     * Returns the repository's flow directly. Nothing is collected or cached here.
     */
    fun observe(): Flow<GetSettingsQuery.Settings> = repository.streamSettings()
}
