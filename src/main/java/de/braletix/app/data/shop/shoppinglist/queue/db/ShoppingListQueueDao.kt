/*
 * Room DAO over the QueueEntry table. Entries are written with replace-on-conflict, found or
 * removed by item id or entry id, and handed out one unprocessed row at a time.
 */
package de.braletix.app.data.shop.shoppinglist.queue.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ShoppingListQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(request: QueueEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entries: List<QueueEntry>)

    @Query("SELECT * FROM QueueEntry WHERE itemId = :itemId")
    suspend fun findByItemId(itemId: String): List<QueueEntry>

    @Query("DELETE FROM QueueEntry WHERE itemId = :itemId")
    suspend fun deleteByItemId(itemId: String)

    @Query("DELETE FROM QueueEntry WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Returns null when every row is processed; without ORDER BY, SQLite decides which unprocessed
     * row is returned.
     */
    @Query("SELECT * FROM QueueEntry WHERE isProcessed = 0 LIMIT 1")
    suspend fun getNext(): QueueEntry?

    @Query("DELETE FROM QueueEntry")
    suspend fun clear()

    @Query("SELECT count(id) FROM QueueEntry")
    suspend fun count(): Int

    /**
     * Counts all rows, processed ones included.
     */
    suspend fun isEmpty(): Boolean = count() == 0
}
