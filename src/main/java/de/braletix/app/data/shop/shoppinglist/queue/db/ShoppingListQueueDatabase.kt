/*
 * Room database whose only table is QueueEntry at schema version 1, with its DAO available through
 * getQueueDao.
 */
package de.braletix.app.data.shop.shoppinglist.queue.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        QueueEntry::class
    ],
    version = 1,
)
abstract class ShoppingListQueueDatabase : RoomDatabase() {

    abstract fun getQueueDao(): ShoppingListQueueDao

    companion object
}
