package app.auth

import app.consent2.ConsentOption
import app.consent5.ConsentMapper
import app.core.result.Result as Result2
import app.data.prefs.SettingsRepository
import app.user.UserRepository
import de.braletix.app.data.common.UserUpdate

/**
 * Sends the consent to the current legal documents with the chosen opt-ins (and a claim id, if
 * any); the stored missing consent ids are cleared once it went through.
 */
class UpdateConsentUseCase(
    private val mapConsent: ConsentMapper,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository
) {
    suspend fun update(options: List<ConsentOption>, claimId: String?): Result2<Unit> =
        settingsRepository.getSettings().flatMap { settings ->
            userRepository.updateUser(UserUpdate(claimId, mapConsent.toConsent(settings, options)), clearConsentIds = true)
        }
}
