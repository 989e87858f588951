package app.auth

import app.consent5.ConsentMapper
import app.core.result.Result as Result2
import app.data.prefs.SettingsRepository
import app.user.UserRepository
import de.braletix.app.data.common.UserUpdate

/**
 * Sends a claim id for the logged-in user, with the consent built from the current settings and
 * no opt-ins.
 */
class SendClaimIdUseCase(
    private val mapConsent: ConsentMapper,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(claimId: String): Result2<Unit> =
        settingsRepository.getSettings().flatMap { settings ->
            userRepository.updateUser(UserUpdate(claimId, mapConsent.toConsent(settings, emptyList())))
        }
}
