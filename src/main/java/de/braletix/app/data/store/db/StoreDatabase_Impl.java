/*
 * Room's concrete store database: it creates, validates and opens the SQLite file with the tables
 * stores and opening_info, and hands out one shared store DAO. On open, RoomOpenHelper compares
 * the identity hash stored in the file with the expected one. Depending on the result, it creates
 * the tables, runs migrations or checks the schema against the expected TableInfo. onOpen then
 * keeps the database handle and starts the invalidation tracker, which watches both tables so
 * observable queries refresh after writes. clearAllTables empties both tables in one transaction
 * and then reclaims file space.
 */
package de.braletix.app.data.store.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.store.StoreDao;
import app.store.StoreRepository;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store database (stores and their opening info) at version 6, as Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDatabase_Impl extends StoreDatabase {
  // Created lazily by getStoreDao; volatile so that the unlocked first check in that method sees
  // an instance that another thread has fully published.
  private volatile StoreRepository _storeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares version 6 with the file's user version to choose between create, migrate or
    // validate; the first hash must equal the one written into room_master_table, and the second
    // is Room's legacy hash for older files.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes the call harmless on a file that already has the table; every column
        // is NOT NULL and the two flags are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `long_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `street` TEXT NOT NULL, `zip` TEXT NOT NULL, `city` TEXT NOT NULL, `phone` TEXT NOT NULL, `isHeyOBIPartner` INTEGER NOT NULL, `is_regular_store` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `opening_info` (`id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `opening_info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, which Room reads on the next
        // open to detect a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9024ed9a676df89c8b8ce2a7e622b533')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the entity tables are dropped; room_master_table stays and gets its hash rewritten
        // when createAllTables runs after this.
        db.execSQL("DROP TABLE IF EXISTS `stores`");
        db.execSQL("DROP TABLE IF EXISTS `opening_info`");
        // Callbacks are told only after both tables are gone; a null list means none were
        // registered.
        if (StoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StoreDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (StoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StoreDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle and the invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes already gets a working database.
        StoreDatabase_Impl.this.mDatabase = db;
        StoreDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (StoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StoreDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers that a migration may have left behind.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of stores: each column with its type, NOT NULL flag and primary key
        // position, which is 1 only for id and 0 for the rest; the initial capacity 10 matches the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsStores = new HashMap<String, TableInfo.Column>(10);
        _columnsStores.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("long_name", new TableInfo.Column("long_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("isHeyOBIPartner", new TableInfo.Column("isHeyOBIPartner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("is_regular_store", new TableInfo.Column("is_regular_store", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStores = new TableInfo("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        // Reads the table as it actually exists in the file, so any column added, dropped or
        // retyped outside the entity makes the equality fail.
        final TableInfo _existingStores = TableInfo.read(db, "stores");
        if (!_infoStores.equals(_existingStores)) {
          // The first mismatch returns at once, so opening_info is not checked when stores
          // differs; Room then fails the open with this expected and found text.
          return new RoomOpenHelper.ValidationResult(false, "stores.\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        final HashMap<String, TableInfo.Column> _columnsOpeningInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsOpeningInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningInfo.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpeningInfo.put("opening_info", new TableInfo.Column("opening_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpeningInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpeningInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpeningInfo = new TableInfo("opening_info", _columnsOpeningInfo, _foreignKeysOpeningInfo, _indicesOpeningInfo);
        final TableInfo _existingOpeningInfo = TableInfo.read(db, "opening_info");
        if (!_infoOpeningInfo.equals(_existingOpeningInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "opening_info.\n"
                  + " Expected:\n" + _infoOpeningInfo + "\n"
                  + " Found:\n" + _existingOpeningInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9024ed9a676df89c8b8ce2a7e622b533", "23d0cd1066a10a0e4e5a7f5e91e930f3");
    // The file name comes from the Room configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because neither table has FTS shadow tables and no views are declared,
    // so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stores", "opening_info");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map so that each converter the DAO declares must have been supplied to the
    // database builder.
    _typeConvertersMap.put(StoreRepository.class, StoreDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migration specs are declared, and getAutoMigrations returns an empty list.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public StoreRepository getStoreDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if (_storeDao == null) {
          _storeDao = new StoreDao(this);
        }
        return _storeDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM all block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stores`");
      _db.execSQL("DELETE FROM `opening_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends and folds the write-ahead log into the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call ran within an
      // outer one; in that case the deletes also commit only together with that outer transaction.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
