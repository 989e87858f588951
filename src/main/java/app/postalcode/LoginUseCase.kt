/*
 * Logs a user in, then validates and stores the country from the response, then checks consent and
 * base data. Any failed step turns the result into an error. A country failure is sent to
 * analytics and followed by logout.
 */
package app.postalcode

import analytics.event.FirebaseAnalyticsTracker
import analytics.event.LoginInvalidCountryEvent
import analytics.event.LoginNoCountryEvent
import app.core.result.Result as Result2
import app.country.CountryRepository
import app.country2.findCountryCode
import app.country3.CountryCodeProvider
import app.data.auth.AuthRepository
import app.data.prefs.SettingsRepository
import logging.Logger
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.auth.model.AuthResponse
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.graphql.type.CountryCode

class LoginUseCase(
    private val analytics: FirebaseAnalyticsTracker,
    private val authRepository: AuthRepository,
    private val countryProvider: CountryCodeProvider,
    private val countryRepository: CountryRepository,
    private val countryValidator: CountryValidator,
    private val settingsRepository: SettingsRepository,
) {

    /**
     * Each flatMap runs only when the previous step succeeded, so a failed login skips the country
     * and consent checks.
     */
    suspend operator fun invoke(credentials: Credentials): Result2<AuthResponse> =
        authRepository.login(credentials)
            .flatMap { response ->
                saveCountryAndFetchSettings(response)
                    .alsoOnError { error ->
                        when (error) {
                            is AuthFailure.NoCountry -> analytics.logEvent(LoginNoCountryEvent.INSTANCE)
                            else -> analytics.logEvent(LoginInvalidCountryEvent(response.countryCode))
                        }
                        // Runs for both country errors, after the analytics event and before the
                        // error is returned.
                        authRepository.logout()
                    }
            }
            .flatMap {
                // Even with a valid country, missing consent or base data fails the whole login.
                if (authRepository.isConsentRequired() || authRepository.hasMissingBaseData()) {
                    Result2.Error(AuthFailure.MissingConsentOrBaseData)
                } else Result2.Success(it)
            }

    private suspend fun saveCountryAndFetchSettings(authResponse: AuthResponse): Result2<AuthResponse> {
        val countryName = authResponse.countryCode
        if (countryName == null) {
            return Result2.Error(AuthFailure.NoCountry)
        }

        if (!countryValidator.isValidCountry(countryName)) {
            return Result2.Error(AuthFailure.InvalidCountry)
        }

        // A name that passes validation but has no matching code falls back to DE.
        val newCountryCode = CountryCode.findCountryCode(countryName) ?: CountryCode.DE

        // This must be read before saveCountry. Otherwise it would already equal the new code, and
        // settings would never be refetched.
        val oldCountryCode = countryProvider.getCountryCode()

        countryRepository.saveCountry(newCountryCode)

        if (oldCountryCode != newCountryCode) {
            // A fetch error is only logged, and the login still succeeds.
            settingsRepository.fetchSettings().onError { Logger.log(it.toString()) }
        }

        return Result2.Success(authResponse)
    }
}
