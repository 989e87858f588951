package app.feedback.queue

import app.core.result.Result as Result2
import app.extensions.resultOf
import app.feedback2.ContentFeedbackQueueDao
import app.feedback2.isEmpty
import app.feedback3.SendContentFeedbackMutation
import app.network.graphql.newBuilder
import de.braletix.app.data.feedback.queue.ContentFeedbackQueueFailure
import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueEntry
import com.apollographql.apollo.ApolloClient
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class ContentFeedbackQueue(
    private val apollo: ApolloClient,
    private val dao: ContentFeedbackQueueDao,
    private val scheduler: FeedbackSyncScheduler
) {

    private val running = AtomicBoolean(false)

    /**
     * Always reports success; insert failures surface as exceptions, not as an Error result.
     */
    suspend fun add(entry: ContentFeedbackQueueEntry): Result2<Unit> {
        Timber.i("Enqueuing [$entry]")
        dao.insert(entry)
        // Scheduling happens after the insert so the triggered sync finds the new entry.
        scheduler.scheduleSync()
        return Result2.Success(Unit)
    }

    /**
     * Clears the queue by deleting all entries from the database.
     * It awaits the sync work using [FeedbackSyncScheduler.awaitSyncWork].
     * After that, it clears the running state with [clearRunning] and
     * deletes all entries from the queue using [ContentFeedbackQueueDao.deleteAll].
     */
    suspend fun clear(): Result2<Unit> = resultOf {
        // Waiting for the tagged work first keeps deleteAll from racing a run that could still
        // save a failed entry back.
        scheduler.awaitSyncWork()
        // Resets the flag so the next run is not rejected as AlreadyRunning.
        clearRunning()
        dao.deleteAll()
    }

    /**
     * Handles a failure in the content feedback queue.
     * Increments the entry's [ContentFeedbackQueueEntry.tryCount]; while it is less than 3
     * the entry is saved back to the database, otherwise it is deleted from the queue.
     * @param entry The [ContentFeedbackQueueEntry] to handle.
     */
    private suspend fun handleFailure(entry: ContentFeedbackQueueEntry) {
        // The entry survives two failures when tryCount starts at 0; the third failure removes it.
        entry.tryCount++
        if (entry.tryCount < 3) {
            dao.save(entry)
        } else {
            dao.deleteById(entry.id)
        }
    }

    // Sends queued entries one by one until the queue is empty, no entry is left or a send fails.
    private suspend fun processInOrder(): Result2<Unit> {
        while (!dao.isEmpty()) {
            // Stops if no entry comes back even though the queue is not empty.
            val nextEntry = dao.getNextEntry() ?: break
            when (val result = sendFeedback(nextEntry)) {
                is Result2.Success -> dao.deleteById(nextEntry.id)
                is Result2.Error -> {
                    Timber.w("Queue update [$nextEntry] failed [${result.failure}]")
                    handleFailure(nextEntry)
                    // Stops at the first failure so later entries are never sent ahead of the
                    // failed one.
                    break
                }
                else -> {}
            }
        }
        return when {
            // Entries added during the run also count, so this can report failure after every send
            // succeeded.
            dao.isEmpty() -> {
                Timber.i("Content feedback synchronisation completed")
                Result2.Success(Unit)
            }

            else -> {
                Timber.w("Content feedback synchronisation failed")
                Result2.Error(ContentFeedbackQueueFailure.ProcessInOrder)
            }
        }
    }

    private suspend fun sendFeedback(entry: ContentFeedbackQueueEntry): Result2<Unit> =
        newBuilder().mutate<SendContentFeedbackMutation.SendContentFeedbackData> {
            apollo.mutate(SendContentFeedbackMutation(entry.contentId, entry.rating))
        }.map {}

    suspend fun run(): Result2<Unit> {
        // getAndSet lets only one caller in; a concurrent call gets AlreadyRunning without
        // touching the queue.
        if (running.getAndSet(true)) return Result2.Error(ContentFeedbackQueueFailure.AlreadyRunning)
        Timber.i("Synchronizing content feedback...")
        return try {
            processInOrder()
        } finally {
            clearRunning()
        }
    }

    private fun clearRunning() = running.set(false)
}
