package app.data.notification

import android.content.SharedPreferences
import androidx.core.content.edit
import app.graphql.NotificationsQuery
import app.notification.NotificationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The last fetched notifications, and the ids of those the user has seen (kept in preferences).
 */
class NotificationLocalSource(private val prefs: SharedPreferences) {

    private val notifications = MutableStateFlow<List<NotificationsQuery.Notification2>>(emptyList())

    private val seenIds = MutableStateFlow(prefs.getStringSet(KEY_SEEN_IDS, null).orEmpty())

    fun setNotifications(list: List<NotificationsQuery.Notification2>) {
        notifications.value = list
    }

    /**
     * Marks the stored notifications seen; only their ids are kept.
     */
    fun markAllRead() {
        val ids = notifications.value.map { it.id }.toSet()
        prefs.edit { putStringSet(KEY_SEEN_IDS, ids) }
        seenIds.value = ids
    }

    fun clearAll() {
        prefs.edit { clear() }
        notifications.value = emptyList()
        seenIds.value = emptySet()
    }

    /**
     * The unread notifications not seen yet.
     */
    fun streamNewUnreadNotifications(): Flow<Set<NotificationId>> =
        combine(notifications, seenIds) { list, seen ->
            list.filter { it.isUnread && it.id !in seen }.map { NotificationId(it.id) }.toSet()
        }

    private companion object {
        const val KEY_SEEN_IDS = "seen_notification_ids"
    }
}
