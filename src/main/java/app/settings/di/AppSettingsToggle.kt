package app.settings.di

import app.data.settings.TrackingRepository

class AppSettingsToggle internal constructor(
    private val appSettingsRepository: TrackingRepository,
) {
    /**
     * Re-read from the repository on every access; nothing cached here.
     */
    val isEnabled: Boolean
        get() = appSettingsRepository.isOfferPermissionShown()
}
