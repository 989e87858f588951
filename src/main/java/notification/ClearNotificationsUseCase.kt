/*
 * Wraps a single repository call, refreshLocal, behind a clearAll entry point.
 */
package notification

import app.data.notification.NotificationRepository

class ClearNotificationsUseCase(
    private val repository: NotificationRepository,
) {
    fun clearAll() {
        repository.refreshLocal()
    }
}
