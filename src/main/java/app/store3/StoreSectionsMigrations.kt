/*
 * Supplies Room's migration from schema version 1 to 2, which creates the store_sections table;
 * getMigration exposes it.
 */
package app.store3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object StoreSectionsMigrations {
    private val MIGRATION_1_2: Migration =
        object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this run without error if the table is already present;
                // is_root is an INTEGER because SQLite has no boolean type, and only the location
                // columns may be null.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS store_sections (
                        id TEXT NOT NULL, 
                        image_url TEXT NOT NULL, 
                        name TEXT NOT NULL,
                        section_ids TEXT NOT NULL,
                        is_root INTEGER NOT NULL,
                        location_floor INTEGER,
                        location_aisle INTEGER,
                        location_text TEXT, 
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent(),
                )
            }
        }

    fun getMigration(): Migration = MIGRATION_1_2
}
