package app.database

import b5.g_2
import y4.b_2

object DatabaseMigrations {
    val Migration = object : b_2(1, 2) {
        override fun a(database: g_2) {
            // NOT NULL on an added column needs the default; existing rows get try_count 0.
            database.y("ALTER TABLE favorite_actions ADD try_count INTEGER NOT NULL DEFAULT 0")
        }
    }
}
