/*
 * UI state for the shop screen; the notification badge starts hidden.
 */
package shop

data class ShopScreenState(
    val isNotificationBadgeVisible: Boolean = false
)
