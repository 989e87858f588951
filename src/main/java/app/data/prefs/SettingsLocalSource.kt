/*
 * Stores fetched settings in SharedPreferences as JSON beside the country that was current at
 * write time, and serves them only while that country still matches. saveSettings pushes to a
 * shared flow, writes, then caches the country. streamSettings replays the stored value through
 * readSettings before following saves, and clearStoredSettings resets the cache and both keys.
 */
package app.data.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.result.FailureException
import app.core.result.Result
import app.country3.CountryCodeProvider
import app.country2.findCountryCode
import app.extensions.resultOf
import app.graphql.GetSettingsQuery.Settings
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.data.settings.SettingsFailure
import io.ApolloJsonSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import logging.Logger

internal class SettingsLocalSource(
    private val sharedPrefs: SharedPreferences,
    private val countryProvider: CountryCodeProvider,
    private val serializer: ApolloJsonSerializer
) {

    /**
     * Country of the last save made by this instance; it is checked before the stored key and
     * cleared along with it.
     */
    private var cachedCountryCode: CountryCode? = null

    // Falls back to the country code persisted with the last saved settings.
    private val lastUsedCountryCode: CountryCode?
        get() = cachedCountryCode
            ?: sharedPrefs.getString(KEY_LAST_USED_COUNTRY_CODE, null)
                ?.let { CountryCode.findCountryCode(it) }

    /**
     * Afterwards lastUsedCountryCode is null, so the next readSettings sees a mismatch with the
     * provider's country and reports UnmatchingCountry, not NoStoredSettings.
     */
    fun clearStoredSettings() {
        sharedPrefs.edit {
            remove(KEY_SETTINGS)
            remove(KEY_LAST_USED_COUNTRY_CODE)
        }
        cachedCountryCode = null
    }

    fun readSettings(): Result<Settings> {
        // Settings stored for another country are discarded.
        if (lastUsedCountryCode != countryProvider.getCountryCode()) {
            clearStoredSettings()
            return Result.Error(SettingsFailure.UnmatchingCountry)
        }
        // Reached only when the stored country matches, so null here means the country key exists
        // without the settings key.
        val rawSettings = sharedPrefs.getString(KEY_SETTINGS, null)
        return if (rawSettings == null) {
            Result.Error(SettingsFailure.NoStoredSettings)
        } else {
            parseStoredSettings(rawSettings)
        }
    }

    /**
     * Emitting first hands the value to active streamSettings collectors, and with none it is
     * dropped. An exception in any step stops the steps after it, so the cache is set only after a
     * completed write.
     */
    suspend fun saveSettings(settings: Settings) = resultOf {
        settingsFlow.emit(settings)
        writeSettings(settings)
        cachedCountryCode = countryProvider.getCountryCode()
    }

    private fun writeSettings(settings: Settings) {
        val rawSettings = serializer.serialize(settings.marshaller())
        sharedPrefs.edit {
            putString(KEY_SETTINGS, rawSettings)
            putString(
                KEY_LAST_USED_COUNTRY_CODE,
                countryProvider.getCountryCode().name
            )
        }
    }

    /**
     * Any parse exception is logged and reported as InvalidJson; the stored text is left in place.
     */
    private fun parseStoredSettings(rawSettings: String) = try {
        val settings = serializer.parse(rawSettings, Settings.mapper())
        Result.Success(settings)
    } catch (e: Exception) {
        Logger.error(e)
        Result.Error(SettingsFailure.InvalidJson)
    }

    /**
     * Each new collector gets the stored value first. Any read error, including a country mismatch
     * that also clears storage, ends the flow with a FailureException carrying UpgradeSettings.
     */
    fun streamSettings(): Flow<Settings> = settingsFlow.onStart {
        when (val result = readSettings()) {
            is Result.Success -> emit(result.data)
            is Result.Error -> throw FailureException(SettingsFailure.UpgradeSettings)
        }
    }

    /**
     * With no replay buffer, only collectors present at emit time receive saved values.
     */
    private val settingsFlow: MutableSharedFlow<Settings> = MutableSharedFlow()

    private companion object {
        const val KEY_SETTINGS = "KEY_SETTINGS"
        const val KEY_LAST_USED_COUNTRY_CODE = "KEY_LAST_USED_COUNTRY_CODE"
    }

}
