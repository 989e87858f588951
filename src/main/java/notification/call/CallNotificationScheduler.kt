/*
 * Queues background work for a call notification. The session and back-stack intent go into
 * NotificationDataStore under a fresh key before the work is enqueued, so the worker, given only
 * that key, can find them when it runs.
 */
package notification.call

import android.content.Intent
import app.background.WorkScheduler
import de.braletix.call.sdk.notification.CallNotificationWorker
import expert.remote.ExpertSession

class CallNotificationScheduler(
    private val schedule: WorkScheduler,
    private val notificationDataStore: NotificationDataStore,
) {
    fun schedule(session: ExpertSession, backStackIntent: Intent?) {
        val key = notificationDataStore.newKey()

        notificationDataStore.put(key, NotificationDataStore.NotificationData(session, backStackIntent))

        schedule.enqueueWork(
            CallNotificationWorker::class,
            CallNotificationWorker.createInputData(key),
            WorkScheduler.constraints,
        )
    }
}
