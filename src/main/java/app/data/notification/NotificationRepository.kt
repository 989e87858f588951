/*
 * Joins a local and a remote notification source: single and list reads and the read-state write
 * go to the remote one, while clearing, marking read and streaming new unread ids stay local.
 */
package app.data.notification

import app.notification.NotificationId
import kotlinx.coroutines.flow.Flow

class NotificationRepository(
    private val local: NotificationLocalSource,
    private val remote: NotificationRemoteSource,
) {
    fun clearLocal() = local.clearAll()
    suspend fun getNotification(id: String) = remote.getNotification(id)

    // Fetched notifications are also stored in the local source.
    suspend fun getNotifications() =
        remote.getNotifications().alsoOnSuccess { local.setNotifications(it) }

    /**
     * Only the local source is touched here; no remote call is made.
     */
    fun refreshLocal() = local.markAllRead()
    suspend fun setNotificationReadState(id: String) = remote.setNotificationReadState(id)
    fun observeNotificationIds(): Flow<Set<NotificationId>> = local.streamNewUnreadNotifications()
}
