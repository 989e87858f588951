/*
 * Holds a Room schema migration for the feedback queue database; migration1To2 replaces
 * content_feedback_actions with the version-2 column layout.
 */
package app.feedback2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public object FeedbackDbMigrations {
   // Recreates the table, so feedback still queued under version 1 is dropped.
   public val migration1To2: Migration = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
         // Uses plain DROP TABLE without IF EXISTS, so migrate throws if a version-1 database
         // lacks this table.
         database.execSQL("DROP TABLE content_feedback_actions")
         database.execSQL(
            "CREATE TABLE IF NOT EXISTS content_feedback_actions (\n" +
               "    id INTEGER PRIMARY KEY NOT NULL, \n" +
               "    content_id TEXT NOT NULL, \n" +
               "    rating TEXT NOT NULL, \n" +
               "    try_count INTEGER NOT NULL\n" +
               ")"
         )
      }
   }
}
