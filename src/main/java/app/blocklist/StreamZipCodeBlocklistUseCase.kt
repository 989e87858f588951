/*
 * Exposes the zip code blocklist as a flow that emits the list again each time the repository's
 * settings stream emits.
 */
package app.blocklist

import app.data.prefs.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamZipCodeBlocklistUseCase(
    private val settingsRepository: SettingsRepository,
) {

    operator fun invoke(): Flow<List<String>> {
        return settingsRepository.streamSettings().map { it.zipCodeBlocklist }
    }
}
