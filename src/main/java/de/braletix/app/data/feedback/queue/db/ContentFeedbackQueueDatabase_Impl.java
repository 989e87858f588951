/*
 * Implements the queue database at schema version 2 with one table, content_feedback_actions. Its
 * rows carry an auto-assigned id, a content id, a rating and a try count. The open-helper delegate
 * creates, drops and checks that table and relays create, open and destructive-migration events to
 * registered callbacks. getFeedbackDao lazily builds a single DAO, and clearAllTables deletes all
 * rows, checkpoints the log and vacuums.
 */
package de.braletix.app.data.feedback.queue.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.feedback2.ContentFeedbackQueueDao;
import app.feedback2.ContentFeedbackQueueDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The queue of content ratings still to send, at version 2, as Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentFeedbackQueueDatabase_Impl extends ContentFeedbackQueueDatabase {
  // volatile for the unlocked first read in getFeedbackDao.
  private volatile ContentFeedbackQueueDao _feedbackDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 2: a file still at version 1 is opened only through a migration from the
    // configuration, or, where allowed, by dropping and recreating the table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite hands out increasing ids and never reuses the id of a deleted
        // row, so ids follow insertion order. content_id has no unique constraint, so two ratings
        // for the same content form two rows, for example with ids 7 and 8.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_feedback_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT NOT NULL, `rating` TEXT NOT NULL, `try_count` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On open, this stored hash is compared with the strings handed to RoomOpenHelper, and
        // matching neither fails the open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e04f74c52a36e13a114ae705fa8d40e2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // A destructive migration discards every queued row, try counts included.
        db.execSQL("DROP TABLE IF EXISTS `content_feedback_actions`");
        if (ContentFeedbackQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentFeedbackQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentFeedbackQueueDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (ContentFeedbackQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentFeedbackQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentFeedbackQueueDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are in place before any callback sees the open
        // database.
        ContentFeedbackQueueDatabase_Impl.this.mDatabase = db;
        ContentFeedbackQueueDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ContentFeedbackQueueDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentFeedbackQueueDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentFeedbackQueueDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Clears Room's FTS sync triggers after a migration; this schema itself declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsContentFeedbackActions = new HashMap<String, TableInfo.Column>(4);
        // Only id has a primary-key position, 1; the other three columns are non-null and outside
        // the key.
        _columnsContentFeedbackActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentFeedbackActions.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentFeedbackActions.put("rating", new TableInfo.Column("rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentFeedbackActions.put("try_count", new TableInfo.Column("try_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentFeedbackActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentFeedbackActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentFeedbackActions = new TableInfo("content_feedback_actions", _columnsContentFeedbackActions, _foreignKeysContentFeedbackActions, _indicesContentFeedbackActions);
        final TableInfo _existingContentFeedbackActions = TableInfo.read(db, "content_feedback_actions");
        // A mismatch, for example try_count found nullable or an extra column, fails validation
        // with the expected and found layouts in the message.
        if (!_infoContentFeedbackActions.equals(_existingContentFeedbackActions)) {
          return new RoomOpenHelper.ValidationResult(false, "content_feedback_actions.\n"
                  + " Expected:\n" + _infoContentFeedbackActions + "\n"
                  + " Found:\n" + _existingContentFeedbackActions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e04f74c52a36e13a114ae705fa8d40e2", "1fdcd3cd9374853a78d6c34ae6037221");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_feedback_actions");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentFeedbackQueueDao.class, ContentFeedbackQueueDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so every step up to version 2 must
    // come from the configuration's migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ContentFeedbackQueueDao getFeedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so callers that race past the first check still end up
        // with the same instance.
        if (_feedbackDao == null) {
          _feedbackDao = new ContentFeedbackQueueDaoImpl(this);
        }
        return _feedbackDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows but keeps the table. This does not reset AUTOINCREMENT's counter in
      // sqlite_sequence, so later ids continue upward.
      _db.execSQL("DELETE FROM `content_feedback_actions`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in every case, and the delete is committed only if
      // setTransactionSuccessful ran.
      super.endTransaction();
      // The checkpoint and then VACUUM compact the file; VACUUM is skipped inside an outer
      // transaction, which SQLite does not allow.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
