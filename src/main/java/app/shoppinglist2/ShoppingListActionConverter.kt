/*
 * Lets Room store a QueueEntry.Action as text and read it back.
 */
package app.shoppinglist2

import androidx.room.TypeConverter
import de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry

class ShoppingListActionConverter {
    @TypeConverter
    fun serialize(type: QueueEntry.Action): String {
        return type.toString()
    }

    @TypeConverter
    fun deserialize(table: String?): QueueEntry.Action {
        // Only "UPDATE" maps to UPDATE; any other string, and null, becomes DELETE.
        return when (table) {
            "UPDATE" -> QueueEntry.Action.UPDATE
            else -> QueueEntry.Action.DELETE
        }
    }
}
