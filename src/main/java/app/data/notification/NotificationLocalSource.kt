package app.data.notification

import app.graphql.NotificationsQuery
import app.notification.NotificationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The notifications last fetched, held in memory, and which of them were read here since.
 */
class NotificationLocalSource {
    private val notifications = MutableStateFlow<List<NotificationsQuery.Notification2>>(emptyList())
    private val readIds = MutableStateFlow<Set<String>>(emptySet())

    fun setNotifications(list: List<NotificationsQuery.Notification2>) {
        notifications.value = list
    }

    fun markAllRead() {
        readIds.value = notifications.value.map { it.id }.toSet()
    }

    fun clearAll() {
        notifications.value = emptyList()
        readIds.value = emptySet()
    }

    /** The ids of the unread notifications that were not read here since they were fetched. */
    fun streamNewUnreadNotifications(): Flow<Set<NotificationId>> =
        combine(notifications, readIds) { list, read ->
            list.filter { it.isUnread && it.id !in read }.map { NotificationId(it.id) }.toSet()
        }
}
