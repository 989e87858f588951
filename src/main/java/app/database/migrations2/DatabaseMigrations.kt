/*
 * Holds the Room schema migrations that move the local database from version 1 to version 8, one
 * Migration object per version step. Each migrate runs raw SQL in order against the open database.
 * Most steps rebuild a table: rename the old one, create the new shape, copy rows with
 * INSERT…SELECT, then drop the renamed copy. The copy's column list decides which data survives,
 * and columns left out get NULL or their declared default. The private objects are exposed only
 * through the getters at the end.
 */
package app.database.migrations2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * add `storeIds` column to customerCard table
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The added column has no NOT NULL or default, so every existing card gets NULL
            // storeIds. The camelCase name lasts only until the 2→3 step copies it into store_ids.
            database.execSQL("ALTER TABLE customer_card ADD storeIds TEXT")
            // The coupons table starts empty here because no rows are copied into it. IF NOT
            // EXISTS turns the statement into a no-op if a coupons table is already present.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS coupons (
                 id TEXT NOT NULL, 
                 image_url TEXT, 
                 image_title TEXT, 
                 title TEXT NOT NULL, 
                 subtitle TEXT, 
                 valid_until TEXT NOT NULL, 
                 online_coupon_code TEXT, 
                 store_coupon_code TEXT, 
                 conditions_of_participation TEXT NOT NULL, 
                 store_ids TEXT NOT NULL, 
                 PRIMARY KEY(id)
            )
                    """.trimIndent()
            )
            // A version-1 database must contain participating_stores, because DROP TABLE without
            // IF EXISTS throws otherwise and aborts the migration. Its rows are discarded, not
            // moved into coupons.
            database.execSQL("DROP TABLE participating_stores")
        }
    }


    /**
     * rename columns in customerCard table to snake case
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Renaming first frees the customer_card name for the new table while keeping the old
            // rows readable for the copy below.
            database.execSQL(
                """
                ALTER TABLE customer_card RENAME TO customer_card_old
                """.trimIndent()
            )
            // redeemed_customer_card_id is new in this step and is not part of the copy, so every
            // migrated card holds NULL in it.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS customer_card (
                card_id TEXT NOT NULL, 
                market_customer_number TEXT NOT NULL, 
                store_ids TEXT, 
                redeemed_customer_card_id TEXT, 
                PRIMARY KEY(card_id)
            )
            """.trimIndent()
            )
            // Maps each old camelCase column onto its snake_case counterpart, such as cardId to
            // card_id and storeIds to store_ids. A row with NULL cardId or marketCustomerNumber
            // would break the NOT NULL columns and fail the insert.
            database.execSQL(
                """
                INSERT INTO customer_card (
                    card_id, 
                    market_customer_number, 
                    store_ids
                ) 
                SELECT cardId, marketCustomerNumber, storeIds
                FROM customer_card_old
                """.trimIndent()
            )
            // The old table is dropped only after the copy has run, because the statements execute
            // in sequence.
            database.execSQL(
                """
                DROP TABLE customer_card_old
                """.trimIndent()
            )
        }
    }

    /**
     * more:
     * - rename customer_card to loyalty_card
     * - create employee_card
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This is the same rename, create, copy and drop rebuild, but the new table is called
            // loyalty_card, so no customer_card table remains after this step.
            database.execSQL(
                """
                ALTER TABLE customer_card RENAME TO customer_card_old
                """.trimIndent()
            )
            // The primary key moves from card_id to market_customer_number. Two old rows sharing a
            // market_customer_number would therefore collide during the copy and fail the
            // migration.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS loyalty_card (
                card_id TEXT NOT NULL,
                market_customer_number TEXT NOT NULL, 
                store_ids TEXT, 
                redeemed_customer_card_id TEXT, 
                PRIMARY KEY(market_customer_number)
            )
            """.trimIndent()
            )
            // This copy also carries redeemed_customer_card_id, which the 2→3 step left NULL.
            database.execSQL(
                """
                INSERT INTO loyalty_card (
                    card_id, 
                    market_customer_number, 
                    store_ids,
                    redeemed_customer_card_id
                ) 
                SELECT card_id, market_customer_number, store_ids, redeemed_customer_card_id
                FROM customer_card_old
                """.trimIndent()
            )
            database.execSQL(
                """
                DROP TABLE customer_card_old
                """.trimIndent()
            )

            // employee_card starts empty. Unlike loyalty_card, its card_id may be NULL, and only
            // market_customer_number is required, as the key.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS employee_card (
                card_id TEXT, 
                market_customer_number TEXT NOT NULL, 
                PRIMARY KEY(market_customer_number)
            )
            """.trimIndent()
            )
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The old coupons table is renamed so the wider version can take the coupons name.
            database.execSQL(
                """
                ALTER TABLE coupons RENAME TO coupons_old
                """.trimIndent()
            )
            // This matches the coupons table created in the 1→2 step, plus seven nullable
            // info_box_* columns.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS coupons (
                id TEXT NOT NULL,
                image_url TEXT,
                image_title TEXT,
                title TEXT NOT NULL,
                subtitle TEXT,
                valid_until TEXT NOT NULL,
                online_coupon_code TEXT,
                store_coupon_code TEXT,
                conditions_of_participation TEXT NOT NULL,
                store_ids TEXT NOT NULL,
                info_box_text TEXT,
                info_box_color TEXT,
                info_box_image TEXT,
                info_box_icon_link_icon TEXT,
                info_box_icon_link_target TEXT,
                info_box_link_title TEXT,
                info_box_link_target TEXT,
                PRIMARY KEY(id)
            )
            """.trimIndent()
            )
            // Only the ten original columns are listed, so every copied coupon gets NULL in all
            // seven info_box_* columns.
            database.execSQL(
                """
                INSERT INTO coupons (
                    id,
                    image_url,
                    image_title,
                    title,
                    subtitle,
                    valid_until,
                    online_coupon_code,
                    store_coupon_code,
                    conditions_of_participation,
                    store_ids
                )
                SELECT id, image_url, image_title, title, subtitle, valid_until, online_coupon_code, store_coupon_code, conditions_of_participation, store_ids
                FROM coupons_old
                """.trimIndent()
            )
            // Dropped after the copy so no coupon rows are lost.
            database.execSQL(
                """
                DROP TABLE coupons_old
                """.trimIndent()
            )
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
                ALTER TABLE coupons RENAME TO coupons_old
                """.trimIndent()
            )
            // is_unlimited is NOT NULL with DEFAULT 0, which lets the copy below leave it out.
            // Every coupon carried over from version 5 therefore becomes 0.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS coupons (
                id TEXT NOT NULL,
                image_url TEXT,
                image_title TEXT,
                title TEXT NOT NULL,
                subtitle TEXT,
                valid_until TEXT NOT NULL,
                online_coupon_code TEXT,
                store_coupon_code TEXT,
                conditions_of_participation TEXT NOT NULL,
                store_ids TEXT NOT NULL,
                info_box_text TEXT,
                info_box_color TEXT,
                info_box_image TEXT,
                info_box_icon_link_icon TEXT,
                info_box_icon_link_target TEXT,
                info_box_link_title TEXT,
                info_box_link_target TEXT,
                is_unlimited INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(id)
            )
            """.trimIndent()
            )
            // The column lists match one to one, so each version-5 value lands in the same-named
            // column.
            database.execSQL(
                """
                INSERT INTO coupons (
                    id, 
                    image_url, 
                    image_title, 
                    title, 
                    subtitle, 
                    valid_until, 
                    online_coupon_code, 
                    store_coupon_code, 
                    conditions_of_participation, 
                    store_ids, 
                    info_box_text, 
                    info_box_color, 
                    info_box_image, 
                    info_box_icon_link_icon, 
                    info_box_icon_link_target, 
                    info_box_link_title, 
                    info_box_link_target
                )
                SELECT 
                    id, 
                    image_url, 
                    image_title, 
                    title, 
                    subtitle, 
                    valid_until, 
                    online_coupon_code, 
                    store_coupon_code, 
                    conditions_of_participation, 
                    store_ids, 
                    info_box_text, 
                    info_box_color, 
                    info_box_image, 
                    info_box_icon_link_icon, 
                    info_box_icon_link_target, 
                    info_box_link_title, 
                    info_box_link_target 
                FROM coupons_old
                """.trimIndent()
            )
            // The renamed version-5 table is no longer needed once its rows are copied.
            database.execSQL(
                """
                DROP TABLE coupons_old
                """.trimIndent()
            )
        }
    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step only adds an empty table and changes no existing one, so no rename or copy
            // is needed. Every column except id accepts NULL.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS business_loyalty_card (
                id INTEGER NOT NULL, 
                store_ids TEXT,
                processed_card_id TEXT,
                processed_market_customer_number TEXT, 
                processed_discount_text TEXT, 
                pending_title TEXT, 
                pending_description TEXT,
                pending_link_title TEXT,
                pending_link_target TEXT,
                pending_link_icon TEXT,
                pending_link_style TEXT,
                PRIMARY KEY(id)
            )
            """.trimIndent()
            )
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
                ALTER TABLE coupons RENAME TO coupons_old
                """.trimIndent()
            )
            // valid_from is NOT NULL with no default, so the copy below must supply it;
            // is_unlimited is now copied rather than defaulted. SQLite evaluates strftime with
            // 'now' in UTC, so each copied coupon gets text shaped YYYY-MM-DDTHH:MM:SSZ.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS coupons (
                id TEXT NOT NULL,
                image_url TEXT,
                image_title TEXT,
                title TEXT NOT NULL,
                subtitle TEXT,
                valid_until TEXT NOT NULL,
                valid_from TEXT NOT NULL,
                online_coupon_code TEXT,
                store_coupon_code TEXT,
                conditions_of_participation TEXT NOT NULL,
                store_ids TEXT NOT NULL,
                info_box_text TEXT,
                info_box_color TEXT,
                info_box_image TEXT,
                info_box_icon_link_icon TEXT,
                info_box_icon_link_target TEXT,
                info_box_link_title TEXT,
                info_box_link_target TEXT,
                is_unlimited INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(id)
            )
            """.trimIndent()
            )
            // Version 7 has no valid_from and treats every stored coupon as valid, so copied
            // coupons get the migration time for it.
            database.execSQL(
                """
                INSERT INTO coupons (
                    id,
                    image_url,
                    image_title,
                    title,
                    subtitle,
                    valid_until,
                    valid_from,
                    online_coupon_code,
                    store_coupon_code,
                    conditions_of_participation,
                    store_ids,
                    info_box_text,
                    info_box_color,
                    info_box_image,
                    info_box_icon_link_icon,
                    info_box_icon_link_target,
                    info_box_link_title,
                    info_box_link_target,
                    is_unlimited
                )
                SELECT
                    id,
                    image_url,
                    image_title,
                    title,
                    subtitle,
                    valid_until,
                    strftime('%Y-%m-%dT%H:%M:%SZ', 'now'),
                    online_coupon_code,
                    store_coupon_code,
                    conditions_of_participation,
                    store_ids,
                    info_box_text,
                    info_box_color,
                    info_box_image,
                    info_box_icon_link_icon,
                    info_box_icon_link_target,
                    info_box_link_title,
                    info_box_link_target,
                    is_unlimited
                FROM coupons_old
                """.trimIndent()
            )
            // Removes the version-7 coupons table once all its rows are in the new one.
            database.execSQL(
                """
                DROP TABLE coupons_old
                """.trimIndent()
            )
        }
    }

    /**
     * These read-only getters each return the same private Migration instance on every access. One
     * object per step lets Room chain the steps from any stored version from 1 to 7 up to 8.
     */
    val migration1To2: Migration get() = MIGRATION_1_2
    val migration2To3: Migration get() = MIGRATION_2_3
    val migration3To4: Migration get() = MIGRATION_3_4
    val migration4To5: Migration get() = MIGRATION_4_5
    val migration5To6: Migration get() = MIGRATION_5_6
    val migration6To7: Migration get() = MIGRATION_6_7
    val migration7To8: Migration get() = MIGRATION_7_8
}
