/*
 * Closed set of clicks the notification screen can report, so a `when` over these events can be
 * exhaustive.
 */
package app.notification.ui

import app.notifications2.NotificationItemModel

sealed class ClickEvent {
    object HeaderClick : ClickEvent()

    object CloseClick : ClickEvent()

    data class LinkClick(
        val url: String
    ) : ClickEvent()

    data class NotificationClick(
        val notification: NotificationItemModel
    ) : ClickEvent()

    object ReloadClick : ClickEvent()
}
