/*
 * Defines, validates and opens a two-table SQLite store at schema version 2: `instore_search`
 * keeps search terms with their last-searched time, and `store_sections` keeps section records
 * with optional location data. createOpenHelper hands the configured helper factory a
 * RoomOpenHelper whose delegate handles creation, dropping, opening and per-table validation. The
 * invalidation tracker watches both tables. getInstoreDao lazily builds one shared
 * InstoreSectionDao typed as InstoreDao, and clearAllTables empties both tables in one
 * transaction. Adding or changing a column means updating the CREATE statement, the matching
 * validation map and the identity hash together, or opening the database reports a schema
 * mismatch.
 */
package de.braletix.app.data.shop.instore.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.instore.InstoreDao;
import app.instore.InstoreSectionDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InstoreDatabase_Impl extends InstoreDatabase {
  /**
   * Assigned once under the lock in getInstoreDao; volatile so readers on the unlocked path see
   * the finished object.
   */
  private volatile InstoreDao instoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 2; RoomOpenHelper uses it and the trailing hash strings
    // to decide whether the file on disk needs upgrading or no longer matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Same layout as a plain search table: one row per term, with term as the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `instore_search` (`term` TEXT NOT NULL, `last_searched` INTEGER NOT NULL, PRIMARY KEY(`term`))");
        // section_ids is a single required TEXT column, and the three location columns have no NOT
        // NULL, so a section may lack any of floor, aisle or text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_sections` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `name` TEXT NOT NULL, `section_ids` TEXT NOT NULL, `is_root` INTEGER NOT NULL, `location_floor` INTEGER, `location_aisle` INTEGER, `location_text` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key with INSERT OR REPLACE leaves one hash row, which must equal the first
        // hash passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd53a588f81f56b6f9e2e4ff9d63d52b0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Both tables are dropped before callbacks are told, so onDestructiveMigration always sees
        // an empty schema.
        db.execSQL("DROP TABLE IF EXISTS `instore_search`");
        db.execSQL("DROP TABLE IF EXISTS `store_sections`");
        // mCallbacks may be null; each registered callback is notified that the data was
        // discarded.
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
        // The connection is stored before the tracker is set up and the callbacks run, so all of
        // them use the same open database.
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
        // Invoked before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked in turn, and the first mismatch returns at once, so a broken
        // `instore_search` hides any problem in `store_sections`.
        final HashMap<String, TableInfo.Column> _columnsInstoreSearch = new HashMap<String, TableInfo.Column>(2);
        _columnsInstoreSearch.put("term", new TableInfo.Column("term", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstoreSearch.put("last_searched", new TableInfo.Column("last_searched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstoreSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstoreSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstoreSearch = new TableInfo("instore_search", _columnsInstoreSearch, _foreignKeysInstoreSearch, _indicesInstoreSearch);
        final TableInfo _existingInstoreSearch = TableInfo.read(db, "instore_search");
        if (!_infoInstoreSearch.equals(_existingInstoreSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "instore_search(de.braletix.app.data.shop.instore.db.entity.InstoreSearchEntity).\n"
                  + " Expected:\n" + _infoInstoreSearch + "\n"
                  + " Found:\n" + _existingInstoreSearch);
        }
        // Sized for the eight columns declared in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStoreSections = new HashMap<String, TableInfo.Column>(8);
        // id is the sole key at position 1; every other column uses 0, meaning it is not part of
        // the key.
        _columnsStoreSections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSections.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSections.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSections.put("section_ids", new TableInfo.Column("section_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSections.put("is_root", new TableInfo.Column("is_root", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false for the three location columns, matching their nullable DDL;
        // changing one side alone makes validation fail.
        _columnsStoreSections.put("location_floor", new TableInfo.Column("location_floor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSections.put("location_aisle", new TableInfo.Column("location_aisle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSections.put("location_text", new TableInfo.Column("location_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreSections = new TableInfo("store_sections", _columnsStoreSections, _foreignKeysStoreSections, _indicesStoreSections);
        final TableInfo _existingStoreSections = TableInfo.read(db, "store_sections");
        // For example, an old file whose location_text column is missing fails here with the
        // expected and found layouts in the message.
        if (!_infoStoreSections.equals(_existingStoreSections)) {
          return new RoomOpenHelper.ValidationResult(false, "store_sections(de.braletix.app.data.shop.instore.db.entity.StoreSectionEntity).\n"
                  + " Expected:\n" + _infoStoreSections + "\n"
                  + " Found:\n" + _existingStoreSections);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d53a588f81f56b6f9e2e4ff9d63d52b0", "be7d08a1140ab0812ccb821779368b6c");
    // The helper gets the context, the file name and the RoomOpenHelper callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are passed so writes to either one notify observers; there are no shadow
    // tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "instore_search","store_sections");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared.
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
    // The key is the InstoreDao interface, and the converter list comes from its InstoreSectionDao
    // implementation.
    _typeConvertersMap.put(InstoreDao.class, InstoreSectionDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public InstoreDao getInstoreDao() {
    // The fast path skips locking; the check inside synchronized keeps concurrent first callers
    // from creating two DAOs.
    if (instoreDao != null) {
      return instoreDao;
    } else {
      synchronized(this) {
        if(instoreDao == null) {
          instoreDao = new InstoreSectionDao(this);
        }
        return instoreDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because clearing, checkpointing and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so a failure in the second rolls back the first and no
      // table is left half-cleared.
      _db.execSQL("DELETE FROM `instore_search`");
      _db.execSQL("DELETE FROM `store_sections`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves log pages into the database file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while an enclosing
      // transaction on this thread is still active.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
