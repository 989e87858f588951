package app.tracking3

import app.analytics5.ScreenEventTracker
import app.common.ConsentUpdate
import app.core.result.Result as Result2
import app.data.settings.TrackingRepository
import app.user.UserRepository

/**
 * A use case to toggle tracking and optionally update the user's opt-ins.
 */
class UpdateTrackingUseCase(
    private val appSettingsRepository: TrackingRepository,
    private val mapUserOptIns: ConsentUpdate,
    private val tracker: ScreenEventTracker,
    private val userRepository: UserRepository
) {

    suspend fun updateTracking(shouldUpdateUser: Boolean = true, enabled: Boolean): Result2<Unit> {
        // The tracker is toggled first, whatever the outcome of the user update below.
        tracker.setEnabled(enabled)
        // Skipping the user update counts as success, so the setting is still stored.
        val userResult = if (!shouldUpdateUser) Result2.Success(Unit)
        else {
            val update = mapUserOptIns.buildUserUpdate("eweTracking", enabled)
            userRepository.updateUser(update)
        }
        // The setting is only stored once the user update went through
        return userResult.alsoOnSuccess {
            appSettingsRepository.setTrackingEnabled(enabled)
        }
    }
}
