/*
 * Registers a user in two steps. First the settings are fetched. Then flatMap passes them to
 * submitRegistration, which maps the selected consent options against those settings, builds the
 * registration from the user data and hands it to the auth repository. Every attempt therefore
 * costs a settings fetch before anything else.
 */
package app.auth

import app.consent2.ConsentOption
import app.consent5.ConsentMapper
import app.core.result.Result as Result2
import app.data.auth.AuthRepository
import app.data.prefs.SettingsRepository
import app.graphql.GetSettingsQuery
import de.braletix.app.data.auth.RegistrationFailure
import de.braletix.app.data.auth.model.UserRegistrationData

class RegisterUserUseCase(
    private val mapConsent: ConsentMapper,
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository
) {

    private suspend fun submitRegistration(
        data: UserRegistrationData,
        consents: List<ConsentOption>,
        settings: GetSettingsQuery.Settings
    ): Result2<Unit>{
        // A null from toRegistration becomes MissingData, and the repository is never called.
        val registration = data.toRegistration(
            consent = mapConsent.toConsent(settings, consents)
        ) ?: return Result2.Error(RegistrationFailure.MissingData)

        return authRepository.register(registration)
    }

    suspend operator fun invoke(
        data: UserRegistrationData,
        consents: List<ConsentOption>
    ): Result2<Unit>{
        return settingsRepository.getSettings()
            .flatMap { settings -> submitRegistration(data, consents, settings) }
    }
}
