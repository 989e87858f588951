/*
 * A WorkManager coroutine worker that asks the Hilt-injected NotificationsLoader to load
 * notifications and maps the loader's result to a work result through toRetryWorkResult.
 */
package de.braletix.app.domain.notification.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import notification.NotificationsLoader
import work2.toRetryWorkResult

@HiltWorker
class FetchNotificationsWorker @AssistedInject constructor(
    private val getNotifications: NotificationsLoader,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so the loader runs on attempts 0, 1 and 2, and any later
        // run fails without calling it.
        if (runAttemptCount >= 3) {
            return Result.failure()
        }
        return getNotifications.loadNotifications().toRetryWorkResult()
    }

    companion object
}
