/*
 * Opens the SQLite file holding the single QueueEntry table and hands out one lazily created DAO
 * for it. On the first open createAllTables builds the table and records an identity hash; on
 * later opens RoomOpenHelper compares the stored version and hash, and onValidateSchema checks the
 * live table's eight columns against the expected definition. onOpen stores the database handle
 * and starts change tracking on QueueEntry before registered callbacks run. clearAllTables deletes
 * every row in one transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package de.braletix.app.data.shop.shoppinglist.queue.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shopping-list change queue database (one table of queued item changes), as Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListQueueDatabase_Impl extends ShoppingListQueueDatabase {
  // Cached DAO; volatile so the unlocked read in getQueueDao sees a fully built instance.
  private volatile ShoppingListQueueDao _shoppingListQueueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; the hash strings after the delegate are the current and legacy identity
    // hashes checked against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names here must match those the DAO binds and looks up with getColumnIndexOrThrow
        // and those checked in onValidateSchema; renaming one means changing all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QueueEntry` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `action` TEXT NOT NULL, `itemId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `tryCount` INTEGER NOT NULL, `isProcessed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 holds the identity hash later opens compare; OR REPLACE keeps
        // it a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fff1018562c7191d17f6f0b881f2e5d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `QueueEntry`");
        // After the drop, each registered callback is told of the destructive migration; the null
        // check covers the case where no callbacks were registered.
        if (ShoppingListQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ShoppingListQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ShoppingListQueueDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (ShoppingListQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ShoppingListQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ShoppingListQueueDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before tracker set-up and callbacks so they can use the handle.
        ShoppingListQueueDatabase_Impl.this.mDatabase = db;
        ShoppingListQueueDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ShoppingListQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ShoppingListQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ShoppingListQueueDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops any leftover FTS content-sync triggers after a migration; QueueEntry is an
        // ordinary table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // All eight columns are NOT NULL and only id is in the primary key (position 1); a
        // mismatch in type, nullability or key position fails validation.
        final HashMap<String, TableInfo.Column> _columnsQueueentry = new HashMap<String, TableInfo.Column>(8);
        _columnsQueueentry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("tryCount", new TableInfo.Column("tryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueueentry.put("isProcessed", new TableInfo.Column("isProcessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets require the live table to have no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueentry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueueentry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueueentry = new TableInfo("QueueEntry", _columnsQueueentry, _foreignKeysQueueentry, _indicesQueueentry);
        final TableInfo _existingQueueentry = TableInfo.read(db, "QueueEntry");
        if (!_infoQueueentry.equals(_existingQueueentry)) {
          // The message names the table and its entity class with the expected and found layouts;
          // RoomOpenHelper turns this false result into an exception.
          return new RoomOpenHelper.ValidationResult(false, "QueueEntry(de.braletix.app.data.shop.shoppinglist.queue.db.QueueEntry).\n"
                  + " Expected:\n" + _infoQueueentry + "\n"
                  + " Found:\n" + _existingQueueentry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1fff1018562c7191d17f6f0b881f2e5d", "66d79d9b97516df00b15a44adcd66c87");
    // Opens the file named in the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No FTS shadow tables or views, so only QueueEntry is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "QueueEntry");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets RoomDatabase check that converter classes the DAO needs were supplied; this DAO reports
    // none.
    _typeConvertersMap.put(ShoppingListQueueDao.class, ShoppingListQueueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations, so only migrations from the configuration are used.
    return Arrays.asList();
  }

  @Override
  public ShoppingListQueueDao getQueueDao() {
    // Double-checked locking ensures at most one DAO per database object.
    if (_shoppingListQueueDao != null) {
      return _shoppingListQueueDao;
    } else {
      synchronized(this) {
        if (_shoppingListQueueDao == null) {
          _shoppingListQueueDao = new ShoppingListQueueDao_Impl(this);
        }
        return _shoppingListQueueDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `QueueEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint flushes the write-ahead log; VACUUM runs only when no outer
      // transaction is open, since SQLite cannot VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
