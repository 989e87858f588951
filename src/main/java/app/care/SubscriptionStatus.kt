package app.care

import app.data.experience.AppHintController

/** Reads the care permission flag from [repository]. */
class SubscriptionStatus(
    private val repository: AppHintController
) {
    /**
     * True once the repository reports the care permission as shown.
     */
    fun isSubscribed(): Boolean = repository.isCarePermissionShown()
}
