/*
 * Loads notifications by passing the call straight to the repository and returning its Result
 * unchanged, with no caching or mapping.
 */
package notification

import app.data.notification.NotificationRepository
import app.graphql.NotificationsQuery
import app.core.result.Result as Result2

class NotificationsLoader(private val repository: NotificationRepository) {
    suspend fun loadNotifications(): Result2<List<NotificationsQuery.Notification2>> =
            repository.getNotifications()
}
