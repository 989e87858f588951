/*
 * A WorkManager coroutine worker that sets one notification's read state. Callers must build its
 * input with createInputData, because doWork reads the id back under the same private key. The
 * outcome of setReadState goes through toRetryWorkResult, with a cap of three runs.
 */
package de.braletix.app.domain.notification.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.extensions.getStringOrNull
import notification.SetNotificationReadStateUseCase
import work2.toRetryWorkResult

@HiltWorker
class SetNotificationReadStateWorker @AssistedInject constructor(
    private val setReadState: SetNotificationReadStateUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if (runAttemptCount >= 3) {
            return Result.failure()
        }
        // A missing id returns failure instead of going through toRetryWorkResult, because a rerun
        // would read the same empty input.
        val notificationId = inputData.getStringOrNull(PARAM_NOTIFICATION_ID) ?: return Result.failure()
        return setReadState.setReadState(notificationId).toRetryWorkResult()
    }

    companion object {
        private const val PARAM_NOTIFICATION_ID = "param_notification_id"

        /**
         * This is the only way to write PARAM_NOTIFICATION_ID from outside, since the key is
         * private.
         */
        fun createInputData(notificationId: String): Data = Data.Builder()
            .put(PARAM_NOTIFICATION_ID, notificationId)
            .build()
    }
}
