/*
 * Room database with one table of queued content feedback entries, reached through a single DAO.
 */
package de.braletix.app.data.feedback.queue.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.feedback2.ContentFeedbackQueueDao

@Database(entities = [ContentFeedbackQueueEntry::class], version = 1)
abstract class ContentFeedbackQueueDatabase : RoomDatabase() {
  abstract fun getFeedbackDao(): ContentFeedbackQueueDao

  companion object
}
