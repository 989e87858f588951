/*
 * Fetches one notification by id by handing the call straight to NotificationRepository and
 * returning its wrapped result unchanged.
 */
package item.repository

import app.core.result.Result as Result2
import app.data.notification.NotificationRepository
import app.graphql.NotificationDetailQuery

class ItemFetcher(private val repository: NotificationRepository) {

    suspend fun fetchItem(id: String): Result2<NotificationDetailQuery.Notification2> {
        return repository.getNotification(id)
    }
}
