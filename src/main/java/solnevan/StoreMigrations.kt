/*
 * Room migrations for the local store database, from schema version 1 up to 6. Each step moves one
 * version forward, so when all are registered with Room, a database at version 3 gets 3 to 4, then
 * 4 to 5, then 5 to 6. The step from 1 to 2 rebuilds the stores table and copies its rows. Later
 * steps add the opening_info table and then add one stores column at a time, each with a default.
 */
package solnevan

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object StoreMigrations {
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Renaming first keeps the old rows readable so they can be copied into the rebuilt
            // table.
            database.execSQL("ALTER TABLE stores RENAME TO stores_old")

            // Every column is NOT NULL with id as primary key, so the copy below fails on an old
            // row with NULL in these columns or a repeated id.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS stores (
                    id TEXT NOT NULL, 
                    name TEXT NOT NULL, 
                    long_name TEXT NOT NULL, 
                    image_url TEXT NOT NULL, 
                    street TEXT NOT NULL, 
                    zip TEXT NOT NULL,
                    city TEXT NOT NULL,
                    PRIMARY KEY(id)
                )
                """.trimIndent()
            )

            database.execSQL("""
                INSERT INTO stores (
                    id, name, long_name, image_url, street, zip, city
                ) 
                SELECT id, name, long_name, image_url, street, zip, city
                FROM stores_old
            """.trimIndent()
            )

            // Dropping the old table only after the copy leaves a single stores table at version
            // 2.
            database.execSQL("DROP TABLE stores_old")
        }
    }

    val migration2To3 = object : Migration(2, 3){
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS means no error if the table is already there.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS opening_info (
                    id TEXT NOT NULL, 
                    timestamp TEXT NOT NULL, 
                    opening_info TEXT NOT NULL,
                    PRIMARY KEY(id)
                )
                """.trimIndent()
            )
        }
    }

    val migration3To4 = object : Migration(3, 4){
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a default when ALTER TABLE adds a NOT NULL column, and existing rows
            // take that default.
            database.execSQL("""
                ALTER TABLE stores
                    ADD COLUMN phone TEXT NOT NULL DEFAULT ''
            """.trimIndent())
        }
    }

    val migration4To5 = object : Migration(4, 5){
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing stores rows get 0 in this new flag column.
            database.execSQL("""
                ALTER TABLE stores 
                    ADD COLUMN isHeyOBIPartner INTEGER NOT NULL DEFAULT '0'
            """.trimIndent())
        }
    }

    val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Uses the same pattern as the step before, so existing stores rows start at 0.
            database.execSQL("""
                ALTER TABLE stores 
                    ADD COLUMN is_regular_store INTEGER NOT NULL DEFAULT '0'
            """.trimIndent())
        }
    }

}
