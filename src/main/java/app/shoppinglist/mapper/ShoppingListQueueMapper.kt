/*
 * Builds queue entries from shopping list items, and turns an entry back into an update that
 * carries only quantity and checked state.
 */
package app.shoppinglist.mapper

import app.nearby.query.GetShoppingListQuery
import de.braletix.app.data.shop.shoppinglist.model.ShoppingListUpdateItem
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry
import java.util.UUID

class ShoppingListQueueMapper {

    /**
     * The entry's id, action and itemId are not part of the result.
     */
    fun toShoppingListUpdateItem(entry: QueueEntry): ShoppingListUpdateItem {
        return ShoppingListUpdateItem(
            quantity = entry.quantity,
            checked = entry.isChecked
        )
    }

    /**
     * Each call makes a new random id and the current timestamp, with tryCount 0 and isProcessed
     * false. Two calls for the same item therefore give two separate entries.
     */
    fun toQueueEntry(item: GetShoppingListQuery.Item, action: QueueEntry.Action): QueueEntry {
        return QueueEntry(
            id = UUID.randomUUID().toString(),
            timestamp = System.currentTimeMillis(),
            action = action,
            itemId = item.id,
            quantity = item.quantity,
            isChecked = item.isChecked,
            tryCount = 0,
            isProcessed = false
        )
    }
}
