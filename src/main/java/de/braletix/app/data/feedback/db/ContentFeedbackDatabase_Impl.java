/*
 * Implements the rating database at schema version 1 with one table, content_feedback, keyed by
 * content_id alone, so each content has at most one stored rating. The open-helper delegate
 * creates, drops and checks that table, and forwards create, open and destructive-migration events
 * to registered callbacks. feedbackDao hands out one lazily built DAO, and clearAllTables empties
 * the table and compacts the file.
 */
package de.braletix.app.data.feedback.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.feedback.data.ContentFeedbackDao;
import app.feedback.data.ContentFeedbackDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database of the ratings given to content (content id, verdict), as Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentFeedbackDatabase_Impl extends ContentFeedbackDatabase {
  // Written once under the lock in feedbackDao; volatile lets the unlocked read see the finished
  // object.
  private volatile ContentFeedbackDao _contentFeedbackDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // rating is a plain NOT NULL TEXT column outside the key, and a second row for a
        // content_id that is already present violates the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_feedback` (`content_id` TEXT NOT NULL, `rating` TEXT NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must match one of the hash strings given to RoomOpenHelper, or
        // the open fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f975646c027db120b9ce7c9f461df05')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping removes every stored rating, and callbacks are told through
        // onDestructiveMigration afterwards.
        db.execSQL("DROP TABLE IF EXISTS `content_feedback`");
        if (ContentFeedbackDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentFeedbackDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentFeedbackDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs once, when the file is first created, after createAllTables.
        if (ContentFeedbackDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentFeedbackDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentFeedbackDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before callbacks see the
        // open database.
        ContentFeedbackDatabase_Impl.this.mDatabase = db;
        ContentFeedbackDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ContentFeedbackDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentFeedbackDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentFeedbackDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // No FTS table exists here; the call removes Room's FTS sync triggers in case any remain
        // after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsContentFeedback = new HashMap<String, TableInfo.Column>(2);
        // Primary-key position 1 marks content_id as the only key column, and rating's 0 means it
        // is not part of the key.
        _columnsContentFeedback.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentFeedback.put("rating", new TableInfo.Column("rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentFeedback = new TableInfo("content_feedback", _columnsContentFeedback, _foreignKeysContentFeedback, _indicesContentFeedback);
        final TableInfo _existingContentFeedback = TableInfo.read(db, "content_feedback");
        // A schema that differs from the expected one fails validation, and the message shows both
        // layouts. For example, rating declared nullable or an added index would fail.
        if (!_infoContentFeedback.equals(_existingContentFeedback)) {
          return new RoomOpenHelper.ValidationResult(false, "content_feedback(de.braletix.app.data.feedback.db.ContentFeedbackEntity).\n"
                  + " Expected:\n" + _infoContentFeedback + "\n"
                  + " Found:\n" + _existingContentFeedback);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f975646c027db120b9ce7c9f461df05", "dbbcb328c6cdd12bfb8b7afc120a57f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration creates the helper, using the configured name and the
    // callback above.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only content_feedback is tracked, and no view or shadow table depends on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_feedback");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's own list of required converters is registered under its interface.
    _typeConvertersMap.put(ContentFeedbackDao.class, ContentFeedbackDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so moving off version 1 relies on migrations supplied with the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public ContentFeedbackDao feedbackDao() {
    // The fast path skips locking. The second null check under the lock keeps racing callers from
    // creating two DAOs.
    if (_contentFeedbackDao != null) {
      return _contentFeedbackDao;
    } else {
      synchronized(this) {
        if (_contentFeedbackDao == null) {
          _contentFeedbackDao = new ContentFeedbackDaoImpl(this);
        }
        return _contentFeedbackDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread before any write happens.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `content_feedback`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After commit or rollback, the log is checkpointed into the main file. VACUUM then rebuilds
      // the file to release freed pages, unless a transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
