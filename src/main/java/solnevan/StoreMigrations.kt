package solnevan

import b5.g_2
import y4.b_2

object StoreMigrations {
    val migration1To2 = object : b_2(1, 2) {
        override fun a(database: g_2) {

            // Rebuilds stores by rename, create, copy, drop. The copy must run before the drop or
            // every existing row is lost.
            database.y("ALTER TABLE stores RENAME TO stores_old")

            database.y("""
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

            // Only these seven columns carry over, and any other column in stores_old is
            // discarded. A NULL in one of them breaks the NOT NULL constraints and fails the
            // insert.
            database.y("""
                INSERT INTO stores (
                    id, name, long_name, image_url, street, zip, city
                ) 
                SELECT id, name, long_name, image_url, street, zip, city
                FROM stores_old
            """.trimIndent()
            )

            database.y("DROP TABLE stores_old")
        }
    }

    val migration2To3 = object : b_2(2, 3){
        override fun a(database: g_2) {
            database.y("""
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

    val migration3To4 = object : b_2(3, 4){
        override fun a(database: g_2) {
            // SQLite needs a non-null default to add a NOT NULL column, so existing stores get an
            // empty phone.
            database.y("""
                ALTER TABLE stores
                    ADD COLUMN phone TEXT NOT NULL DEFAULT ''
            """.trimIndent())
        }
    }

    val migration4To5 = object : b_2(4, 5){
        override fun a(database: g_2) {
            // The quoted '0' is stored as integer 0 under INTEGER affinity, so existing rows read
            // 0.
            database.y("""
                ALTER TABLE stores 
                    ADD COLUMN isHeyOBIPartner INTEGER NOT NULL DEFAULT '0'
            """.trimIndent())
        }
    }

    val migration5To6 = object : b_2(5, 6) {
        override fun a(database: g_2) {
            database.y("""
                ALTER TABLE stores 
                    ADD COLUMN is_regular_store INTEGER NOT NULL DEFAULT '0'
            """.trimIndent())
        }
    }

}
