/*
 * Reads the subtitle from the notification's details, or gives null when there are no details.
 */
package app.notifications

import app.graphql.NotificationDetailQuery

internal object SubtitleTextMapper : (NotificationDetailQuery.Notification2) -> String? {

    override fun invoke(notification: NotificationDetailQuery.Notification2): String? =
        notification.details?.subtitle
}
