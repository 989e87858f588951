/*
 * Holds expert screen state; the notification badge starts hidden by default.
 */
package expert.ui

data class ExpertScreenState(
    val isNotificationBadgeVisible: Boolean = false,
)
