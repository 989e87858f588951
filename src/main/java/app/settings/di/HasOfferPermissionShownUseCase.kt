/*
 * Reports whether the offer permission has been marked shown, asking the tracking repository on
 * every read.
 */
package app.settings.di

import app.data.settings.TrackingRepository

class HasOfferPermissionShownUseCase internal constructor(
    private val appSettingsRepository: TrackingRepository,
) {
    val isShown: Boolean
        get() = appSettingsRepository.isOfferPermissionShown()
}
