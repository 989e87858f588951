package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object Migrations {

    // Version 1 to 2: every existing favorite is put on the all-zero pinboard id.
    val favoritesPinboardMigration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Without a WHERE clause every row is overwritten, whatever pinboardId it held.
            database.execSQL("UPDATE favorites SET pinboardId = '00000000-0000-0000-0000-000000000000'")
        }
    }
}
