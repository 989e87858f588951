package app.feedback.queue

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.result.Result as Result2
import app.extensions.awaitWorkByTag
import de.braletix.app.data.feedback.queue.ContentFeedbackQueueWorker
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The [FeedbackSyncScheduler] class provides functionality to schedule synchronization work for
 * the content feedback queue using Android's WorkManager.
 */
class FeedbackSyncScheduler(private val workManager: WorkManager) {

    /**
     * Awaits the synchronization work tagged for the content feedback queue.
     * @return [Result2] representing the result of the await operation.
     */
    suspend fun awaitSyncWork(): Result2<Unit> =
        workManager.awaitWorkByTag("tag-content-feedback-queue-work")

    /**
     * Schedules the synchronization work. This function schedules a worker that synchronizes the
     * content feedback queue.
     */
    fun scheduleSync() {
        Timber.i("Scheduling content feedback synchronization")
        // The work is built with a NetworkType.CONNECTED requirement, so it waits for
        // connectivity.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequest.Builder(ContentFeedbackQueueWorker::class.java)
            .addTag("tag-content-feedback-queue-work")
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000,
                TimeUnit.MILLISECONDS
            ).setConstraints(constraints).build()
        workManager.enqueue(workRequest)
    }
}
