/*
 * Holds the Room migration that moves the shopping list database from version 1 to version 2 by
 * rebuilding its action table.
 */
package app.shoppinglist2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ShoppingListMigrations {
    val MIGRATION_DB_VERSION_1_TO_VERSION_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // the table is recreated with the version 2 schema, its old rows are dropped
            database.execSQL("DROP TABLE shopping_list_actions")
            // DROP TABLE has no IF EXISTS, so a version 1 database must already have this table or
            // the migration throws. The new columns must match what Room expects for version 2,
            // because Room checks the schema after migrating.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS shopping_list_actions (\n" +
                        "    id TEXT PRIMARY KEY NOT NULL,\n" +
                        "    timestamp BIGINT NOT NULL,\n" +
                        "    action TEXT NOT NULL, \n" +
                        "    item_id TEXT NOT NULL, \n" +
                        "    quantity INTEGER NOT NULL, \n" +
                        "    is_checked INTEGER NOT NULL, \n" +
                        "    try_count INTEGER NOT NULL,\n" +
                        "    is_processed INTEGER  NOT NULL\n" +
                        ")"
            )
        }
    }
}
