/*
 * Reads a notification's image URL from its detail query; null when it has no details.
 */
package app.notifications

import app.graphql.NotificationDetailQuery

internal object ImageUrlMapper : (NotificationDetailQuery.Notification2) -> String? {

    override fun invoke(notification: NotificationDetailQuery.Notification2): String? =
        notification.details?.image
}
