package app.care

import app.data.experience.AppHintController

class SetCarePermissionShownUseCase(
    private val repository: AppHintController
) {

    /**
     * Stores isShown as the care permission flag that CarePermissionShownChecker reads back.
     */
    fun setCarePermissionShown(isShown: Boolean) {
        repository.setCarePermissionShown(isShown)
    }
}
