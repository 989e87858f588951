package app.auth

import app.core.result.Result as Result2
import app.country.CountryRepository
import app.data.prefs.SettingsRepository
import de.braletix.app.data.graphql.type.CountryCode

/**
 * Keeps the country chosen on the start screen and fetches that country's settings.
 */
class SaveCountryAndFetchSettingsUseCase(
    private val countryRepository: CountryRepository,
    private val settingsRepository: SettingsRepository,
) {
    suspend operator fun invoke(countryCode: CountryCode): Result2<Unit> {
        countryRepository.saveCountry(countryCode)
        return settingsRepository.fetchSettings().map { }
    }
}
