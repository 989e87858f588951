/*
 * Queues one-off runs of FavoriteQueueWorker that start only once a network connection exists, and
 * lets callers suspend until work with the shared tag finishes. Each scheduleSync call enqueues a
 * new request with no uniqueness policy, so repeated calls can leave several runs queued.
 */
package app.favorite.queue

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.extensions.awaitWorkByTag
import de.braletix.app.data.favorite.queue.FavoriteQueueWorker
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FavoriteQueueScheduler(private val workManager: WorkManager) {

    suspend fun awaitFavoriteQueueWork() = workManager.awaitWorkByTag(TAG_FAVORITE_QUEUE_WORK)

    fun scheduleSync() {
        Timber.i("Scheduling shopping list synchronization")

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val request = OneTimeWorkRequestBuilder<FavoriteQueueWorker>()
                .addTag(TAG_FAVORITE_QUEUE_WORK)
                .apply { setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000L, TimeUnit.MILLISECONDS) }
                .setConstraints(constraints)
                .build()

        workManager.enqueue(request)
    }

    private companion object {
        const val TAG_FAVORITE_QUEUE_WORK = "tag-favorite-queue-work"
    }
}
