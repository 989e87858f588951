/*
 * Extracts the content text from a notification's details, or null when there are no details.
 */
package app.notifications

import app.graphql.NotificationDetailQuery

internal object ContentTextMapper : (NotificationDetailQuery.Notification2) -> String? {

    override fun invoke(notification: NotificationDetailQuery.Notification2): String? =
        notification.details?.content
}
