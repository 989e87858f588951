package shoppinglist.sync

import app.coroutines.AppDispatchers
import app.data.shopping.ShoppingListRemoteSource
import app.core.result.Result as Result2
import app.shoppinglist.mapper.ShoppingListQueueMapper
import app.nearby.query.GetShoppingListQuery.Item
import de.braletix.app.data.shop.shoppinglist.queue.ShoppingListQueueFailure
import de.braletix.app.data.shop.shoppinglist.queue.db.ShoppingListQueueDao
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry.Action
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * The shopping list queue is used to upload shopping list updates to the server
 */
class ShoppingListQueue(
    private val calculateDiff: EntryMerger,
    private val dao: ShoppingListQueueDao,
    private val mapQueueEntry: ShoppingListQueueMapper,
    private val remote: ShoppingListRemoteSource
) : CoroutineScope {

    /**
     * add() launches on this IO scope and returns before the entry is merged and stored.
     */
    private val scope = CoroutineScope(AppDispatchers.IO)
    private val running = AtomicBoolean(false)
    private val mutex = Mutex()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun add(item: Item, action: Action) {
        launch {
            // Holding the mutex keeps the read-merge-insert for one item atomic against
            // getFirstEntry() marking entries as processed.
            mutex.withLock {
                val entry = mapQueueEntry.toQueueEntry(item, action)
                Logger.info("Enqueuing [$entry]")

                val entriesWithSameItemId = dao.findByItemId(item.id)
                val entries = calculateDiff.merge(entry, entriesWithSameItemId)

                dao.insertAll(entries)
            }
        }
    }

    /**
     * Drops every pending entry and clears the flag, so the next run() is accepted.
     */
    suspend fun reset() {
        dao.clear()
        clearRunning()
    }

    /**
     * Synchronizes the item updates with the remote backend.
     * Preserves the order of items in the queue.
     * If one item update fails, the process stops and next time it continues where it left of.
     */
    suspend fun run(): Result2<Unit> {
        // prevent concurrent queue processing
        if (running.getAndSet(true)){
            // getAndSet checks and claims the flag in one atomic step, so a concurrent caller gets
            // AlreadyRunning and leaves the queue alone.
            return Result2.Error(ShoppingListQueueFailure.AlreadyRunning)
        }

        Logger.info("Synchronizing shopping list...")
        try {
            return processInOrder()
        } finally {
            clearRunning()
        }
    }

    private suspend fun getFirstEntry(): QueueEntry?{
        mutex.withLock {
            val queueEntry: QueueEntry? = dao.getNext()
            queueEntry ?: return null  // No more queue entry
            // A processed entry may already be on its way to the server. EntryMerger then keeps it
            // and queues later changes behind it instead of replacing it.
            queueEntry.isProcessed = true  // we work all pending entries
            dao.insert(queueEntry)
            return queueEntry
        }
    }

    private suspend fun retryOrDelete(entry: QueueEntry) {
        // remove errornous item after x tries
        entry.tryCount++
        if (entry.tryCount< MAX_REQUEST_TRY_COUNT) {
            // With MAX_REQUEST_TRY_COUNT = 3, tryCount becomes 1 and then 2 and the entry is kept;
            // on the third failure it reaches 3 and is deleted.
            val copy = entry.copy()
            dao.insert(copy)
        }else{
            // no try anymore. Delete and continue.
            dao.deleteById(entry.id)
        }
    }
    private suspend fun dispatchEntry(entry: QueueEntry): Result2<Unit>
    {
        return when (entry.action) {
            Action.UPDATE -> { remote.update(entry.itemId, mapQueueEntry.toShoppingListUpdateItem(entry)) }
            Action.DELETE -> { remote.delete(entry.itemId) }
        }
    }
    private suspend fun processInOrder(): Result2<Unit> {
        if (!dao.isEmpty()) {
            var queueEntry:QueueEntry? = getFirstEntry()
            while (queueEntry != null) {  // as long as we have data
                Logger.debug("Entry $queueEntry")
                val updateResult = dispatchEntry(queueEntry)
                if (updateResult is Result2.Success)
                {
                    // Server update succeeded, remove entry
                    dao.deleteById(queueEntry.id)
                } else if (updateResult is Result2.Error) {
                    Logger.warn("Queue update [$queueEntry] failed [${updateResult.failure}]")

                    retryOrDelete(queueEntry)
                    // Stopping at the first failure keeps later entries from overtaking the failed
                    // one, which stays in the queue for the next run.
                    break  // stop for next try
                }
                if (dao.isEmpty()) break  // queue is empty

                queueEntry = getFirstEntry() // next loop, exits if no data anymore
            }
        }

        // The result only reflects whether the queue is empty. An entry deleted after its last try
        // still counts as Success if nothing else remains.
        return if (dao.isEmpty()) {
            Logger.info("Synchronisation completed")
            Result2.Success(Unit)
        } else {
            Logger.warn("Synchronisation failed")
            Result2.Error(ShoppingListQueueFailure.ProcessInOrder)
        }
    }

    private fun clearRunning() {
        running.set(false)
    }

    companion object {
        private const val MAX_REQUEST_TRY_COUNT = 3
    }
}
