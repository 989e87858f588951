package app.care

import app.data.experience.AppHintController

/** Reads the care permission flag from [repository]. */
class CarePermissionShownChecker(
    private val repository: AppHintController
) {
    /**
     * True once the repository reports the care permission as shown.
     */
    fun isCarePermissionShown(): Boolean = repository.isCarePermissionShown()
}
