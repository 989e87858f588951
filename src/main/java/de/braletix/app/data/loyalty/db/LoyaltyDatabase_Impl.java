/*
 * Builds, checks and opens the SQLite schema behind LoyaltyDatabase at version 8. The schema has
 * four tables (employee_card, loyalty_card, business_loyalty_card, coupons) plus the
 * room_master_table bookkeeping table. createOpenHelper wires a RoomOpenHelper delegate whose
 * hooks create or drop the tables, compare the on-disk schema with the expected one, and forward
 * lifecycle events to the registered callbacks. The same four table names recur in
 * createAllTables, dropAllTables, onValidateSchema, the invalidation tracker and clearAllTables,
 * so adding or renaming a table means changing every one of those lists together. loyaltyDao hands
 * out one lazily built CardCouponDao per database instance.
 */
package de.braletix.app.data.loyalty.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.loyalty.CardCouponDao;
import app.loyalty.LoyaltyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The loyalty database (customer, employee and business cards, coupons) at version 8, as Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoyaltyDatabase_Impl extends LoyaltyDatabase {
  // Holds the DAO once it is built; volatile so that the unlocked null check in loyaltyDao sees a
  // fully published instance created on another thread.
  private volatile LoyaltyStore _loyaltyDao;

  // The first hash string passed after the delegate is the same literal that createAllTables
  // writes into room_master_table, and RoomOpenHelper compares the stored value against it.
  // Changing the schema therefore means changing both occurrences together.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 8 is compared with the version stored in the database file. This class contributes
    // no auto-migrations (see getAutoMigrations), so upgrades from an older file rely on what the
    // database builder was configured with.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Every statement uses IF NOT EXISTS, so rerunning this over existing tables changes
      // nothing. Column nullability here must match onValidateSchema exactly:
      // employee_card.card_id is nullable in both places, while loyalty_card.card_id is NOT NULL
      // in both.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `employee_card` (`card_id` TEXT, `market_customer_number` TEXT NOT NULL, PRIMARY KEY(`market_customer_number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card` (`card_id` TEXT NOT NULL, `market_customer_number` TEXT NOT NULL, `store_ids` TEXT, `redeemed_customer_card_id` TEXT, PRIMARY KEY(`market_customer_number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `business_loyalty_card` (`id` INTEGER NOT NULL, `store_ids` TEXT, `processed_card_id` TEXT, `processed_market_customer_number` TEXT, `processed_discount_text` TEXT, `pending_title` TEXT, `pending_description` TEXT, `pending_link_title` TEXT, `pending_link_target` TEXT, `pending_link_icon` TEXT, `pending_link_style` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `coupons` (`id` TEXT NOT NULL, `image_url` TEXT, `image_title` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `valid_until` TEXT NOT NULL, `valid_from` TEXT NOT NULL, `online_coupon_code` TEXT, `store_coupon_code` TEXT, `conditions_of_participation` TEXT NOT NULL, `store_ids` TEXT NOT NULL, `info_box_text` TEXT, `info_box_color` TEXT, `info_box_image` TEXT, `info_box_icon_link_icon` TEXT, `info_box_icon_link_target` TEXT, `info_box_link_title` TEXT, `info_box_link_target` TEXT, `is_unlimited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Reusing id 42 with INSERT OR REPLACE overwrites the previous identity row instead of
        // adding a second one. After this runs, the stored hash equals the one handed to
        // RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28e6e61f1d52b794a48f6781e9dc8d23')");
      }

      // Drops only the four user tables and leaves room_master_table in place. It then gives each
      // callback's onDestructiveMigration the emptied database; mCallbacks is null when none were
      // registered, hence the check.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `employee_card`");
        db.execSQL("DROP TABLE IF EXISTS `loyalty_card`");
        db.execSQL("DROP TABLE IF EXISTS `business_loyalty_card`");
        db.execSQL("DROP TABLE IF EXISTS `coupons`");
        if (LoyaltyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LoyaltyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LoyaltyDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables are first created and only forwards to the callbacks in list order,
      // so a callback can seed the new tables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (LoyaltyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LoyaltyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LoyaltyDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase is assigned first, so the invalidation-tracker setup and the user callbacks that
      // follow both find the open database already set on the base class.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        LoyaltyDatabase_Impl.this.mDatabase = db;
        LoyaltyDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (LoyaltyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LoyaltyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LoyaltyDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to happen before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // After migrations, DBUtil drops any Room FTS content-sync triggers; none of the four tables
      // here is declared as an FTS table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks each table in turn against its expected TableInfo and returns at the first
      // mismatch. The message names the table and prints both the expected and the found
      // definition; only when all four match is the result valid. TableInfo.Column takes the name,
      // SQL type, a not-null flag and the position in the primary key, where 0 means not part of
      // it, so 1 marks each single-column key.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 2 matches the two columns; the other column maps are sized 4, 11 and 19 the
        // same way.
        final HashMap<String, TableInfo.Column> _columnsEmployeeCard = new HashMap<String, TableInfo.Column>(2);
        _columnsEmployeeCard.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeCard.put("market_customer_number", new TableInfo.Column("market_customer_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the entity needs a
        // matching entry here or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeeCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployeeCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployeeCard = new TableInfo("employee_card", _columnsEmployeeCard, _foreignKeysEmployeeCard, _indicesEmployeeCard);
        // Reads the live definition from the open database, so a migration that leaves a column
        // with another type or nullability fails the comparison below.
        final TableInfo _existingEmployeeCard = TableInfo.read(db, "employee_card");
        if (!_infoEmployeeCard.equals(_existingEmployeeCard)) {
          return new RoomOpenHelper.ValidationResult(false, "employee_card.\n"
                  + " Expected:\n" + _infoEmployeeCard + "\n"
                  + " Found:\n" + _existingEmployeeCard);
        }
        final HashMap<String, TableInfo.Column> _columnsLoyaltyCard = new HashMap<String, TableInfo.Column>(4);
        // Unlike employee_card, card_id is expected NOT NULL here, while the key is still
        // market_customer_number at position 1.
        _columnsLoyaltyCard.put("card_id", new TableInfo.Column("card_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("market_customer_number", new TableInfo.Column("market_customer_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("store_ids", new TableInfo.Column("store_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("redeemed_customer_card_id", new TableInfo.Column("redeemed_customer_card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyaltyCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyaltyCard = new TableInfo("loyalty_card", _columnsLoyaltyCard, _foreignKeysLoyaltyCard, _indicesLoyaltyCard);
        final TableInfo _existingLoyaltyCard = TableInfo.read(db, "loyalty_card");
        if (!_infoLoyaltyCard.equals(_existingLoyaltyCard)) {
          return new RoomOpenHelper.ValidationResult(false, "loyalty_card.\n"
                  + " Expected:\n" + _infoLoyaltyCard + "\n"
                  + " Found:\n" + _existingLoyaltyCard);
        }
        final HashMap<String, TableInfo.Column> _columnsBusinessLoyaltyCard = new HashMap<String, TableInfo.Column>(11);
        _columnsBusinessLoyaltyCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("store_ids", new TableInfo.Column("store_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("processed_card_id", new TableInfo.Column("processed_card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("processed_market_customer_number", new TableInfo.Column("processed_market_customer_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("processed_discount_text", new TableInfo.Column("processed_discount_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("pending_title", new TableInfo.Column("pending_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("pending_description", new TableInfo.Column("pending_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("pending_link_title", new TableInfo.Column("pending_link_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("pending_link_target", new TableInfo.Column("pending_link_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("pending_link_icon", new TableInfo.Column("pending_link_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessLoyaltyCard.put("pending_link_style", new TableInfo.Column("pending_link_style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessLoyaltyCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessLoyaltyCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessLoyaltyCard = new TableInfo("business_loyalty_card", _columnsBusinessLoyaltyCard, _foreignKeysBusinessLoyaltyCard, _indicesBusinessLoyaltyCard);
        final TableInfo _existingBusinessLoyaltyCard = TableInfo.read(db, "business_loyalty_card");
        if (!_infoBusinessLoyaltyCard.equals(_existingBusinessLoyaltyCard)) {
          return new RoomOpenHelper.ValidationResult(false, "business_loyalty_card.\n"
                  + " Expected:\n" + _infoBusinessLoyaltyCard + "\n"
                  + " Found:\n" + _existingBusinessLoyaltyCard);
        }
        final HashMap<String, TableInfo.Column> _columnsCoupons = new HashMap<String, TableInfo.Column>(19);
        _columnsCoupons.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("image_title", new TableInfo.Column("image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("valid_until", new TableInfo.Column("valid_until", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("valid_from", new TableInfo.Column("valid_from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("online_coupon_code", new TableInfo.Column("online_coupon_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("store_coupon_code", new TableInfo.Column("store_coupon_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("conditions_of_participation", new TableInfo.Column("conditions_of_participation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // store_ids is NOT NULL in coupons but nullable in loyalty_card and business_loyalty_card,
        // so the same column name follows different rules per table.
        _columnsCoupons.put("store_ids", new TableInfo.Column("store_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_text", new TableInfo.Column("info_box_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_color", new TableInfo.Column("info_box_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_image", new TableInfo.Column("info_box_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_icon_link_icon", new TableInfo.Column("info_box_icon_link_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_icon_link_target", new TableInfo.Column("info_box_icon_link_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_link_title", new TableInfo.Column("info_box_link_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("info_box_link_target", new TableInfo.Column("info_box_link_target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupons.put("is_unlimited", new TableInfo.Column("is_unlimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoupons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoupons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoupons = new TableInfo("coupons", _columnsCoupons, _foreignKeysCoupons, _indicesCoupons);
        final TableInfo _existingCoupons = TableInfo.read(db, "coupons");
        if (!_infoCoupons.equals(_existingCoupons)) {
          return new RoomOpenHelper.ValidationResult(false, "coupons.\n"
                  + " Expected:\n" + _infoCoupons + "\n"
                  + " Found:\n" + _existingCoupons);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "28e6e61f1d52b794a48f6781e9dc8d23", "1d209f8f4e50829e999656b6480fde30");
    // Hands the database name and the RoomOpenHelper, as callback, to the factory from the
    // configuration. The create, upgrade and open events of the real SQLite helper then reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Watches the four user tables so that observers of queries on them are rerun after changes. The
  // empty maps mean there are no FTS shadow tables and no views to map onto base tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "employee_card", "loyalty_card", "business_loyalty_card", "coupons");
  }

  // Declares that the LoyaltyStore implementation needs the converter classes CardCouponDao lists,
  // so the database setup can check that they were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LoyaltyStore.class, CardCouponDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, matching the empty migration list below.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The fast path reads the volatile field without locking; the slow
  // path rechecks under the database's monitor, so two threads racing here still create only one
  // CardCouponDao.
  @Override
  public LoyaltyStore loyaltyDao() {
    if (_loyaltyDao != null) {
      return _loyaltyDao;
    } else {
      synchronized(this) {
        if (_loyaltyDao == null) {
          _loyaltyDao = new CardCouponDao(this);
        }
        return _loyaltyDao;
      }
    }
  }

  // Empties all four tables in one transaction and refuses to run on the main thread. The
  // checkpoint and VACUUM sit in finally, so they run even if a DELETE throws. VACUUM is skipped
  // while an outer transaction is still open, because SQLite cannot vacuum inside a transaction.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `employee_card`");
      _db.execSQL("DELETE FROM `loyalty_card`");
      _db.execSQL("DELETE FROM `business_loyalty_card`");
      _db.execSQL("DELETE FROM `coupons`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
