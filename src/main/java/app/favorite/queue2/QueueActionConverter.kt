/*
 * Lets Room store a queue Action as text; when reading it back, any value but "ADD", null
 * included, yields REMOVE.
 */
package app.favorite.queue2

import androidx.room.TypeConverter
import de.braletix.app.data.favorite.queue.db.QueueEntry.Action

class QueueActionConverter {

    @TypeConverter
    fun actionToString(action: Action) = action.toString()

    @TypeConverter
    fun actionFromString(action: String?) = when (action) {
        "ADD" -> Action.ADD
        else -> Action.REMOVE
    }
}
