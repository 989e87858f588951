/*
 * Stores a queue of favorite actions as rows of the `favorite_actions` table and implements
 * QueueRepository on top of Room. Each write method runs its statement inside a transaction on
 * Room's coroutine executor through CoroutinesRoom.execute and finishes through the continuation.
 * Each read builds a pooled RoomSQLiteQuery, walks the cursor and releases both afterwards. The
 * shared converter turns QueueEntry.Action into the text held in the `action` column and back
 * again. Entries come out in ascending id order, one at a time, through peekNextEntry.
 */
package de.braletix.app.data.favorite.queue.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorite.queue2.QueueActionConverter;
import app.favorite.queue2.QueueRepository;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

public final class FavoriteQueueDaoImpl implements QueueRepository {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<QueueEntry> insertAdapter;

  /**
   * insertEntry and updateEntry both use this adapter, so an entry whose id is already stored
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<QueueEntry> insertOrReplaceAdapter;

  private final EntityDeletionOrUpdateAdapter<QueueEntry> deleteAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * One converter instance serves the bind code of both insert adapters and the row mapping in
   * peekNextEntry, so stored text and decoded Action always go through the same mapping.
   */
  private final QueueActionConverter converter = new QueueActionConverter();

  public FavoriteQueueDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<QueueEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id. For example, id 0
        // becomes the next free id, while id 7 is stored as 7. OR ABORT makes a clash on an
        // existing id fail the statement.
        return "INSERT OR ABORT INTO `favorite_actions` (`id`,`pinboard_id`,`content_id`,`action`,`try_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final QueueEntry entity) {
        statement.bindLong(1, entity.getId());
        // Nullable strings go through bindNull, because bindString expects a non-null value.
        if (entity.getPinboardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPinboardId());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContentId());
        }
        final String _tmp = converter.actionToString(entity.getAction());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getTryCount());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<QueueEntry>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that has the same id is deleted and the new values are inserted
        // in its place. An id of 0 still becomes NULL and appends a new row.
        return "INSERT OR REPLACE INTO `favorite_actions` (`id`,`pinboard_id`,`content_id`,`action`,`try_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final QueueEntry entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPinboardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPinboardId());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContentId());
        }
        final String _tmp = converter.actionToString(entity.getAction());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getTryCount());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<QueueEntry>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by id alone, and the other fields of the entity are ignored. An id
        // with no stored row changes nothing and raises no error.
        return "DELETE FROM `favorite_actions` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final QueueEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes every queued row. It is compiled once
        // and reused through acquire and release.
        final String _query = "DELETE FROM favorite_actions";
        return _query;
      }
    };
  }

  /**
   * The empty list means this DAO asks the database builder for no type converter instances. The
   * converter is created directly in the field above.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public Object insertEntry(final QueueEntry entry, final Continuation<? super Unit> continuation) {
    // The `true` argument runs the callable inside a transaction. The Object that is returned is
    // the suspend-function result Room hands back for this continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // endTransaction commits only if setTransactionSuccessful was reached. If insert throws,
        // the finally block rolls the write back.
        database.beginTransaction();
        try {
          insertOrReplaceAdapter.insert(entry);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeEntry(final QueueEntry entry, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle deletes by the entry's id through the DELETE ... WHERE id = ? statement.
          deleteAdapter.handle(entry);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEntry(final QueueEntry entry, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // This uses the same insert-or-replace as insertEntry, so an entry whose id is no longer
          // stored is inserted again as a new row.
          insertOrReplaceAdapter.insert(entry);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearQueue(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllAdapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object countQueue(final Continuation<? super Integer> continuation) {
    // COUNT always yields exactly one row. For an empty queue that row holds 0, so the method
    // returns 0 rather than null.
    final String _sql = "SELECT COUNT(id) FROM favorite_actions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled. The
    // `false` below runs the read without an explicit transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released on every path, so each call
          // needs its own freshly acquired statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object peekNextEntry(final Continuation<? super QueueEntry> continuation) {
    // The row with the lowest id comes first. For example, if ids 3, 5 and 9 are stored, row 3 is
    // returned. An empty table returns null.
    final String _sql = "SELECT * FROM favorite_actions ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<QueueEntry>() {
      @Override
      public QueueEntry call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name because the query uses SELECT *. A missing column
          // throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPinboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "pinboard_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
          final QueueEntry _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id and try_count are read with getInt and have no null check, matching their int
            // fields in QueueEntry.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPinboardId;
            if (_cursor.isNull(_cursorIndexOfPinboardId)) {
              _tmpPinboardId = null;
            } else {
              _tmpPinboardId = _cursor.getString(_cursorIndexOfPinboardId);
            }
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final QueueEntry.Action _tmpAction;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAction);
            }
            // actionFromString receives null when the stored column is NULL and decodes the text
            // otherwise.
            _tmpAction = converter.actionFromString(_tmp);
            final int _tmpTryCount;
            _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
            _result = new QueueEntry(_tmpId,_tmpPinboardId,_tmpContentId,_tmpAction,_tmpTryCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
