package app.database.migrations

import b5.g_2
import y4.b_2

object Migrations {

    // Version 1 to 2: every existing favorite is put on the all-zero pinboard id.
    val favoritesPinboardMigration = object : b_2(1, 2) {
        override fun a(database: g_2) {
            // Without a WHERE clause every row is overwritten, whatever pinboardId it held.
            database.y("UPDATE favorites SET pinboardId = '00000000-0000-0000-0000-000000000000'")
        }
    }
}
