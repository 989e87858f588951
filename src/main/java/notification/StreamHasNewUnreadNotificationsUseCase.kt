/*
 * Maps the repository's stream of notification ids to a flow that emits true whenever that
 * collection is non-empty.
 */
package notification

import app.data.notification.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamHasNewUnreadNotificationsUseCase(
    private val repository: NotificationRepository,
) {
    fun streamHasNewUnread(): Flow<Boolean> {
        return repository.observeNotificationIds().map { ids -> ids.isNotEmpty() }
    }
}
