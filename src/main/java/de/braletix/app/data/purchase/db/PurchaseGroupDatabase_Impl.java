/*
 * Sets up and checks a single-table SQLite store for purchase groups at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates the
 * `purchase_group` table, then passes that callback to the configured helper factory.
 * createInvalidationTracker watches the same table so observers hear about writes.
 * purchaseGroupDao lazily builds one shared DAO over this database, and clearAllTables deletes all
 * rows off the main thread. The CREATE statement, the validation columns and the identity hash
 * must change together, or validation fails when the database opens.
 */
package de.braletix.app.data.purchase.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.purchase.PurchaseGroupDaoImpl;
import app.purchase.PurchaseGroupStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchaseGroupDatabase_Impl extends PurchaseGroupDatabase {
  /**
   * Assigned once under the lock in purchaseGroupDao; volatile so a thread taking the unlocked
   * fast path sees a fully built instance.
   */
  private volatile PurchaseGroupStore purchaseGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument is the schema version; RoomOpenHelper compares the hash strings
    // passed after the delegate with the one stored in room_master_table when the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT stops ids from being reused after rows are deleted; the group text column
        // may not be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchase_group` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key together with INSERT OR REPLACE keeps exactly one hash row, and its value
        // must equal the first hash passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b91f38c4ea7ac67bb3a5432a96678efe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `purchase_group`");
        // mCallbacks may be null, so the loop is guarded; each registered callback is told that
        // the stored data was discarded.
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database is stored before invalidation tracking is set up, so the tracker and
        // the callbacks that follow all work on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before migration steps are applied.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPurchaseGroup = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value; id at position 1 is the only key, and purchase_group at 0 is not part of it.
        _columnsPurchaseGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseGroup.put("purchase_group", new TableInfo.Column("purchase_group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseGroup = new TableInfo("purchase_group", _columnsPurchaseGroup, _foreignKeysPurchaseGroup, _indicesPurchaseGroup);
        final TableInfo _existingPurchaseGroup = TableInfo.read(db, "purchase_group");
        // Any difference, such as a missing column or a changed type, gives an invalid result
        // whose message shows the expected layout next to the one found.
        if (!_infoPurchaseGroup.equals(_existingPurchaseGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_group(de.braletix.app.data.purchase.db.entity.PurchaseGroupEntity).\n"
                  + " Expected:\n" + _infoPurchaseGroup + "\n"
                  + " Found:\n" + _existingPurchaseGroup);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b91f38c4ea7ac67bb3a5432a96678efe", "0db2b06fd76e073610040b330b7c40ea");
    // The helper gets the context, the file name and the RoomOpenHelper callback, which handles
    // create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With empty shadow-table and view maps, only the listed table is watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase_group");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface and listing the converters its implementation reports it needs.
    _typeConvertersMap.put(PurchaseGroupStore.class, PurchaseGroupDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PurchaseGroupStore purchaseGroupDao() {
    // The fast path reads the volatile field without locking; the second check inside the lock
    // keeps two threads from both creating a DAO.
    if (purchaseGroupDao != null) {
      return purchaseGroupDao;
    } else {
      synchronized(this) {
        if(purchaseGroupDao == null) {
          purchaseGroupDao = new PurchaseGroupDaoImpl(this);
        }
        return purchaseGroupDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchase_group`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint moves the write-ahead log contents into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction on this thread is still open.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
