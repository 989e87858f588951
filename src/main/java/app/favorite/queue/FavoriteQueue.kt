/*
 * Keeps a stored queue of pinboard add and remove requests and replays them to a GraphQL server in
 * order. add stores an entry and asks the scheduler for a sync; run sends entries from the head of
 * the queue until it is empty or one fails. An atomic flag lets only one run pass work at a time.
 * reset empties the queue, calls the scheduler's awaitFavoriteQueueWork and clears the flag.
 */
package app.favorite.queue

import app.core.result.Result as Result2
import app.core.result.Result.Error as Err
import app.core.result.Result.Success as Ok
import app.extensions.resultOf
import app.favorite.queue2.QueueRepository
import app.favorite.queue2.isEmpty
import logging.Logger
import app.network.graphql.newBuilder
import app.pinboard.AddContentToPinboardMutation
import app.pinboard.RemoveContentFromPinboardMutation
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.favorite.queue.FavoriteQueueFailure
import de.braletix.app.data.favorite.queue.db.QueueEntry
import java.util.concurrent.atomic.AtomicBoolean

class FavoriteQueue(
    private val apollo: ApolloClient,
    private val dao: QueueRepository,
    private val scheduler: FavoriteQueueScheduler
) {

    /**
     * True while a run pass is active; run sets it and releases it when done, and reset also
     * clears it.
     */
    private val running = AtomicBoolean(false)

    suspend fun add(entry: QueueEntry) = resultOf {
        Logger.info("Enqueuing [$entry]")
        dao.insertEntry(entry)

        scheduler.scheduleSync()
    }

    suspend fun run(): Result2<Unit> {
        // getAndSet returns the old value, so a second caller sees true and returns AlreadyRunning
        // without touching the queue or the flag.
        if (running.getAndSet(true)) {
            return Err(FavoriteQueueFailure.AlreadyRunning)
        }

        Logger.info("Synchronizing shopping list...")
        return try {
            processInOrder()
        } finally {
            // Clearing the flag in finally means a throwing pass cannot leave every later run
            // stuck on AlreadyRunning.
            releaseLock()
        }
    }

    suspend fun reset() {
        dao.clearQueue()
        scheduler.awaitFavoriteQueueWork()
        // The flag is cleared here even if a run pass is still in progress.
        releaseLock()
    }

    /* Sends the queued entries one by one and stops at the first failed one */
    private suspend fun processInOrder(): Result2<Unit> {
        while (!dao.isEmpty()) {
            // Peeking leaves the entry at the head, and it is removed only after success, so a
            // failed entry keeps its place ahead of later ones.
            val entry = dao.peekNextEntry() ?: break

            when (entry.action) {
                QueueEntry.Action.ADD -> when (val result = addFavorite(entry)) {
                    is Ok -> dao.removeEntry(entry)
                    is Err -> {
                        Logger.warn("Queue update [$entry] failed [${result.failure}]")
                        retryEntry(entry)
                        break
                    }
                }

                QueueEntry.Action.REMOVE -> when (val result = removeFavorite(entry)) {
                    is Ok -> dao.removeEntry(entry)
                    is Err -> {
                        Logger.warn("Queue update [$entry] failed [${result.failure}]")
                        retryEntry(entry)
                        break
                    }
                }
            }
        }

        return when {
            // The result depends only on the queue after the loop: if a third failure drops the
            // last entry, the queue is empty and this returns Ok.
            dao.isEmpty() -> {
                Logger.info("Synchronisation completed")
                Ok(Unit)
            }

            else -> {
                Logger.warn("Synchronisation failed")
                Err(FavoriteQueueFailure.ProcessInOrder)
            }
        }
    }

    /**
     * The empty map drops the mutation payload, so only success or the error remains.
     */
    private suspend fun addFavorite(entry: QueueEntry): Result2<Unit> = newBuilder().mutate {
        apollo.mutate(
            AddContentToPinboardMutation(
                contentId = entry.contentId, pinboardId = entry.pinboardId
            )
        )
    }.map { }

    private suspend fun removeFavorite(entry: QueueEntry): Result2<Unit> = newBuilder().mutate {
        apollo.mutate(
            RemoveContentFromPinboardMutation(
                contentId = entry.contentId, pinboardId = entry.pinboardId
            )
        )
    }.map { }

    private suspend fun retryEntry(entry: QueueEntry) {
        // tryCount goes up before the check. With MAX_TRIES 3, the first and second failures keep
        // the entry (insertEntry replaces it under its id) and the third removes it.
        entry.tryCount++
        if (entry.tryCount < MAX_TRIES) {
            dao.insertEntry(entry)
        } else {
            dao.removeEntry(entry)
        }
    }

    private fun releaseLock() {
        running.set(false)
    }

    companion object {
        private const val MAX_TRIES = 3
    }
}
