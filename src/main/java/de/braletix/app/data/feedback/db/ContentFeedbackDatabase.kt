/*
 * Abstract Room database whose only accessor, feedbackDao, returns a ContentFeedbackDao.
 */
package de.braletix.app.data.feedback.db

import androidx.room.RoomDatabase
import app.feedback.data.ContentFeedbackDao

abstract class ContentFeedbackDatabase : RoomDatabase() {

    abstract fun feedbackDao(): ContentFeedbackDao

    companion object

}
