/*
 * Schedules a one-time WorkManager job that runs ShoppingListQueueWorker once a network connection
 * exists, and lets callers suspend for its result. The shared tag links the two methods:
 * scheduleSync attaches it to each request and awaitSyncResult passes it to awaitWorkByTag.
 */
package shoppinglist.sync

import android.text.format.DateUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.result.Result as Result2
import app.extensions.awaitWorkByTag
import de.braletix.app.data.shop.shoppinglist.queue.ShoppingListQueueWorker
import logging.Logger
import java.util.concurrent.TimeUnit

class SyncScheduler  (private val workManager:WorkManager)
{
    suspend fun awaitSyncResult(): Result2<Unit> =
            workManager.awaitWorkByTag(WORK_TAG_SHOPPING_LIST_QUEUE)

    fun scheduleSync() {
        Logger.info("Scheduling shopping list synchronization")
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        // Retries back off exponentially from a 10 second start (10 × 1000 ms, given in
        // milliseconds).
        val queueWork: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(ShoppingListQueueWorker::class.java)
                        .addTag(WORK_TAG_SHOPPING_LIST_QUEUE)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, DateUtils.SECOND_IN_MILLIS * 10, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .build()

        // Plain enqueue with no unique name, so repeated calls add further requests under the same
        // tag.
        workManager.enqueue(queueWork)
    }

    private companion object
    {
        const val WORK_TAG_SHOPPING_LIST_QUEUE = "tag-shopping-list-queue-work"
    }
}
