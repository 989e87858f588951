package app.settings.di

import app.data.settings.TrackingRepository

class AppSettingsResetter internal constructor(
    private val appSettingsRepository: TrackingRepository,
) {
    /**
     * Only calls markOfferPermissionShown; no other setting is touched here.
     */
    fun resetSettings() {
        appSettingsRepository.markOfferPermissionShown()
    }
}
