/*
 * A WorkManager coroutine worker that sends the email-communication choice passed through
 * createInputData. It then chains a step through flatMap that waits, clears the content cache and
 * refreshes user data. The chained result goes through toRetryWorkResult, and runs stop after
 * three attempts.
 */
package de.braletix.app.domain.permission

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import app.di3.ContentClearUseCase
import app.permission4.UserEmailUpdater
import app.user.di.RefreshUserDataUseCase
import work2.toRetryWorkResult

@HiltWorker
class UpdateEmailCommunicationWorker @AssistedInject internal constructor(
    private val clearNewsfeedCache: ContentClearUseCase,
    private val refreshUserData: RefreshUserDataUseCase,
    private val updateEmailCommunication: UserEmailUpdater,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if (runAttemptCount >= 3) {
            return Result.failure()
        }
        // If the key is absent, the value read is false, which sends a request to turn email
        // communication off.
        val isEnabled = inputData.getBoolean(PARAM_IS_ENABLED, false)
        return updateEmailCommunication.updateEmailCommunication(isEnabled)
            .flatMap {
                // Suspends for one second without blocking a thread before the cache is cleared.
                delay(1000)
                clearNewsfeedCache.clearContent()
                // This refresh call is the block's last expression, so its result is what flatMap
                // gets back.
                refreshUserData()
            }
            .toRetryWorkResult()
    }

    companion object {
        private const val PARAM_IS_ENABLED = "param_is_enabled"

        /**
         * doWork reads PARAM_IS_ENABLED only through this builder's key, so other input layouts
         * fall back to false.
         */
        fun createInputData(isEnabled: Boolean): Data = Data.Builder()
            .put(PARAM_IS_ENABLED, isEnabled)
            .build()
    }
}
