/*
 * Passes the tracking repository's settings flow through unchanged, as a Flow of Boolean.
 */
package app.tracking3

import app.data.settings.TrackingRepository
import kotlinx.coroutines.flow.Flow

internal class SettingsWrapper(
    private val appSettingsRepository: TrackingRepository
) {
    fun observeSettings(): Flow<Boolean> =
        appSettingsRepository.trackingFlow()
}
