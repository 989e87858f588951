/*
 * Immutable tips screen state; the notification badge is hidden unless a caller passes true.
 */
package app.tips

data class TipsScreenState(
    val isNotificationBadgeVisible: Boolean = false
)
