/*
 * Room row for one queued shopping list change, either an update or a delete, stored under its own
 * id and linked to an item.
 */
package de.braletix.app.data.shop.shoppinglist.queue.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class QueueEntry(
    @PrimaryKey
    val id: String,
    val timestamp: Long,
    val action: Action,
    var itemId: String,
    var quantity: Int,
    var isChecked: Boolean,
    var tryCount: Int,
    var isProcessed: Boolean
) {
    @Keep
    enum class Action {
        UPDATE,
        DELETE
    }
}
