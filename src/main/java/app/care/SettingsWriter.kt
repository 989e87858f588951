package app.care

import app.data.experience.AppHintController

class SettingsWriter(
    private val repository: AppHintController
) {

    /**
     * Stores isShowSettings as the care permission flag that SubscriptionStatus reads back.
     */
    fun updateSetting(isShowSettings: Boolean) {
        repository.setCarePermissionShown(isShowSettings)
    }
}
