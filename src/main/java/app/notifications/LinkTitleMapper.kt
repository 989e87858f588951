/*
 * Reads the title of the notification's link, giving null if the details, the link or any fragment
 * along the chain is missing.
 */
package app.notifications

import app.graphql.NotificationDetailQuery

internal object LinkTitleMapper : (NotificationDetailQuery.Notification2) -> String? {

    override fun invoke(notification: NotificationDetailQuery.Notification2): String? =
        notification.details?.link?.fragments?.link?.title
}
