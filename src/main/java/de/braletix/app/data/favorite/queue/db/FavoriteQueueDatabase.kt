/*
 * Abstract Room database whose one accessor, queueDao, returns a QueueRepository.
 */
package de.braletix.app.data.favorite.queue.db

import androidx.room.RoomDatabase
import app.favorite.queue2.QueueRepository

abstract class FavoriteQueueDatabase : RoomDatabase() {

    abstract fun queueDao(): QueueRepository

    companion object

}
