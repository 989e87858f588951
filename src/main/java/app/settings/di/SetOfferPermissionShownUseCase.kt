/*
 * Marks the offer permission as shown in the tracking repository each time markShown is called.
 */
package app.settings.di

import app.data.settings.TrackingRepository

class SetOfferPermissionShownUseCase internal constructor(
    private val appSettingsRepository: TrackingRepository,
) {
    fun markShown() {
        appSettingsRepository.markOfferPermissionShown()
    }
}
