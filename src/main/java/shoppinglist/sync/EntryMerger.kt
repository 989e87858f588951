package shoppinglist.sync

import app.extensions.append
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry.Action.DELETE

class EntryMerger {

    fun merge(newEntry: QueueEntry, entriesWithSameItemId: List<QueueEntry>): List<QueueEntry> {
        /**
         * Position the entry in the queue so that it is executed properly,
         * merge the new entry to already existing ones if possible.
         *
         * Positioning example 1:
         * Queue is empty
         * - Append item to the queue.
         */
        return if (newEntry.action == DELETE || entriesWithSameItemId.isEmpty()) {
            // A DELETE, or an item with no queued entries, becomes a single entry.
            listOf(newEntry)
        } else if (entriesWithSameItemId.size == 1) {
            val lastItem = entriesWithSameItemId[0]  // Item to merge eventually
            // The processed entry is kept because it may already have been sent, and the new entry
            // joins it.
            if (lastItem.isProcessed) {
                listOf(lastItem, newEntry)
            } else {
                listOf(newEntry)  // Replace the new entry to the place where hasn't been processed yet
            }
        } else {
            // Only processed entries stay in the result, followed by the new entry.
            val mutableList = entriesWithSameItemId.toMutableList()
            entriesWithSameItemId.forEach {
                if (it.isProcessed) {  // It is already processed, no future modification to that
                } else {
                    mutableList.remove(it)
                }
            }
            mutableList.append(newEntry)  //append
        }
    }

}
