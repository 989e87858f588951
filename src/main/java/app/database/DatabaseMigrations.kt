/*
 * Room migration from schema 1 to 2 that adds a non-null try_count column to favorite_actions,
 * filling existing rows with 0.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object DatabaseMigrations {
    val Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE favorite_actions ADD try_count INTEGER NOT NULL DEFAULT 0")
        }
    }
}
