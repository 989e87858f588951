/*
 * Provides the Room database for the `favorite_actions` queue table at schema version 2.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite factory. That delegate
 * creates the table and Room's master table, drops the table for destructive migration and checks
 * the live columns against the expected schema. On open, it stores the database, starts the
 * invalidation tracker and notifies registered callbacks. queueDao lazily builds a single
 * FavoriteQueueDaoImpl shared by all callers, and clearAllTables empties the table and then
 * compacts the file.
 */
package de.braletix.app.data.favorite.queue.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.favorite.queue2.QueueRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteQueueDatabase_Impl extends FavoriteQueueDatabase {
  // The field is volatile so that the double-checked initialization in queueDao publishes a fully
  // constructed DAO to other threads.
  private volatile QueueRepository queueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 2 is the schema version the delegate declares. Opening a file stored at another version goes
    // through Room's migration handling. The two strings passed after the delegate are the
    // identity hashes compared against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite never reuse an id, even after deletes, so ids grow with
        // insertion order and the id-ordered peek stays first in, first out. These columns must
        // match the expected set built in onValidateSchema below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinboard_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `action` TEXT NOT NULL, `try_count` INTEGER NOT NULL)");
        // room_master_table keeps an identity hash in its single row. On open, RoomOpenHelper
        // compares that row with the hash passed to it to detect a schema that changed without a
        // version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48343c8b7b67b99ba0bb05025964640e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // This runs during destructive migration. The table is dropped before callbacks hear of
        // it, so onDestructiveMigration sees an empty schema.
        db.execSQL("DROP TABLE IF EXISTS `favorite_actions`");
        // mCallbacks may be null, so each loop over it is guarded.
        if (FavoriteQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FavoriteQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FavoriteQueueDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (FavoriteQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FavoriteQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FavoriteQueueDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker and the callbacks are set up; keep
        // this order if either of them reads mDatabase.
        FavoriteQueueDatabase_Impl.this.mDatabase = db;
        FavoriteQueueDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (FavoriteQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FavoriteQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FavoriteQueueDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any Room FTS sync triggers left in the database after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the existing table against the expected schema of the entity
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFavoriteActions = new HashMap<String, TableInfo.Column>(5);
        // The TableInfo.Column arguments are name, type, notNull, primary key position, default
        // value and origin. Only id has primary key position 1, and the other columns use 0.
        _columnsFavoriteActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteActions.put("pinboard_id", new TableInfo.Column("pinboard_id", "TEXT", true, 0, null, 1));
        _columnsFavoriteActions.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, 1));
        _columnsFavoriteActions.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columnsFavoriteActions.put("try_count", new TableInfo.Column("try_count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteActions = new TableInfo("favorite_actions", _columnsFavoriteActions, _foreignKeysFavoriteActions, _indicesFavoriteActions);
        final TableInfo _existingFavoriteActions = TableInfo.read(db, "favorite_actions");
        // A mismatch returns a failed result that carries the expected and found table
        // descriptions. Room then refuses to open the database with that text.
        if (!_infoFavoriteActions.equals(_existingFavoriteActions)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_actions(de.braletix.app.data.favorite.queue.db.QueueEntry).\n"
                  + " Expected:\n" + _infoFavoriteActions + "\n"
                  + " Found:\n" + _existingFavoriteActions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48343c8b7b67b99ba0bb05025964640e", "2fc5c1e3af7ee7e427274968d7b0ca9e");
    // The helper is built with the configured database name and the RoomOpenHelper callback. The
    // factory supplied in the configuration creates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only `favorite_actions`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_actions");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty dependency list, so the builder does not need to supply
    // any converter for it.
    _typeConvertersMap.put(QueueRepository.class, FavoriteQueueDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both auto-migration hooks return empty collections, so version changes rely on migrations
    // supplied to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public QueueRepository queueDao() {
    // The first check avoids locking once the DAO exists. The second check inside the lock makes
    // sure only one instance is created when two threads race here.
    if (queueDao != null) {
      return queueDao;
    } else {
      synchronized(this) {
        if(queueDao == null) {
          queueDao = new FavoriteQueueDaoImpl(this);
        }
        return queueDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Clearing the table, checkpointing and vacuuming block on disk I/O, so the call throws on the
    // main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_actions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the write-ahead log back into the main file. VACUUM runs only when
      // no outer transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
