/*
 * Passes a notification id to the repository to set its read state and returns the repository's
 * Result unchanged.
 */
package notification

import app.core.result.Result as Result2
import app.data.notification.NotificationRepository

class SetNotificationReadStateUseCase(
    private val repository: NotificationRepository,
) {
    suspend fun setReadState(id: String): Result2<Unit> {
        return repository.setNotificationReadState(id)
    }
}
