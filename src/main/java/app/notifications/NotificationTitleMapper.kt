/*
 * Passes through the notification's top-level title, which may be null, as the screen title.
 */
package app.notifications

import app.graphql.NotificationDetailQuery

internal object NotificationTitleMapper : (NotificationDetailQuery.Notification2) -> String? {
    override fun invoke(notification: NotificationDetailQuery.Notification2): String? = notification.title
}
