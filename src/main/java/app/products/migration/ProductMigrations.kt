/*
 * Defines Room migrations for the products table, each exposed by a public getter over a private
 * Migration object. Version 1 to 2 appends columns. Version 2 to 3 rebuilds the table with keys
 * and reads the columns that 1 to 2 added, so the two must run in version order.
 */
package app.products.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object ProductMigrations {

    val migration1To2: Migration
        get() = MIGRATION_1_2

    /**
     * ALTER TABLE ADD COLUMN without a default leaves each new column NULL in existing rows, so no
     * data is copied.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE products ADD COLUMN energy_label_text TEXT")
            database.execSQL("ALTER TABLE products ADD COLUMN energy_label_color TEXT")
            database.execSQL("ALTER TABLE products ADD COLUMN energy_label_2021 INTEGER")
            database.execSQL("ALTER TABLE products ADD COLUMN info_text TEXT")
        }
    }

    val migration2To3: Migration
        get() = MIGRATION_2_3

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE cannot add a primary or foreign key, so the table is renamed,
            // recreated and refilled instead.
            database.execSQL("ALTER TABLE products RENAME TO products_old")
            // Location moves to location_floor, location_aisle and location_text, which the copy
            // below fills by position from the old floorNumber, aisleNumber and text. Where SQLite
            // enforces foreign keys, the cascade deletes a product when the shopping_list_items
            // row whose type_id equals its id is deleted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS products (\n" +
                    "    id TEXT NOT NULL, \n" +
                    "    name TEXT NOT NULL, \n" +
                    "    image_url TEXT NOT NULL, \n" +
                    "    shop_url TEXT, \n" +
                    "    info_text TEXT, \n" +
                    "    status TEXT NOT NULL, \n" +
                    "    status_text TEXT NOT NULL, \n" +
                    "    location_floor INTEGER, \n" +
                    "    location_aisle INTEGER, \n" +
                    "    location_text TEXT, \n" +
                    "    energy_label_text TEXT, \n" +
                    "    energy_label_color TEXT, \n" +
                    "    energy_label_2021 INTEGER,\n" +
                    "    PRIMARY KEY(id),\n" +
                    "    FOREIGN KEY(id) \n" +
                    "        REFERENCES shopping_list_items(type_id) \n" +
                    "        ON UPDATE NO ACTION ON DELETE CASCADE )",
            )

            // Copies the data from the old table to the new one.
            database.execSQL(
                "INSERT INTO products (\n" +
                    "       id, name, image_url, shop_url, info_text, status, status_text, \n" +
                    "       location_floor, location_aisle, location_text, energy_label_text, \n" +
                    "       energy_label_color, energy_label_2021\n" +
                    ") \n" +
                    "SELECT id, name, image_url, shop_url, info_text, status, status_text, floorNumber, \n" +
                    "        aisleNumber, text, energy_label_text, energy_label_color, energy_label_2021\n" +
                    "FROM products_old",
            )

            // This runs last because the INSERT above still reads products_old.
            database.execSQL("DROP TABLE products_old ")
        }
    }
}
