/*
 * Stores, reads and deletes QueueEntry rows, each holding an action, an item id, a quantity, a
 * checked flag, a try count and a processed flag. Each method hands its SQL to
 * CoroutinesRoom.execute and returns its result through the Continuation; write methods run inside
 * an explicit transaction, while reads are given a cancellation signal. The action is written as
 * the enum constant's name and read back with valueOf, and the two flags are written as 1/0 and
 * read as nonzero/zero, so writing and reading round-trip only while the enum's constant names
 * stay the same. The three delete statements are compiled once in the constructor and borrowed
 * with acquire and returned with release on every call.
 */
package de.braletix.app.data.shop.shoppinglist.queue.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The queue DAO as Room generates it: the action is stored by its name, the flags as 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListQueueDao_Impl implements ShoppingListQueueDao {
  // The database every statement and query runs against.
  private final RoomDatabase __db;

  // Binds the eight QueueEntry fields to the INSERT placeholders in column order.
  private final EntityInsertionAdapter<QueueEntry> __insertionAdapterOfQueueEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ShoppingListQueueDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueueEntry = new EntityInsertionAdapter<QueueEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entry whose id already exists replaces the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `QueueEntry` (`id`,`timestamp`,`action`,`itemId`,`quantity`,`isChecked`,`tryCount`,`isProcessed`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final QueueEntry entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getTimestamp());
        // Stored as the constant's name, so renaming a constant makes rows stored under the old
        // name unreadable by __Action_stringToEnum.
        statement.bindString(3, __Action_enumToString(entity.getAction()));
        statement.bindString(4, entity.getItemId());
        statement.bindLong(5, entity.getQuantity());
        // Booleans are stored as 1 for true and 0 for false.
        statement.bindLong(6, entity.isChecked() ? 1 : 0);
        statement.bindLong(7, entity.getTryCount());
        statement.bindLong(8, entity.isProcessed() ? 1 : 0);
      }
    };
    // Each SharedSQLiteStatement compiles its SQL once and lends it out; every acquire must be
    // followed by release.
    this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM QueueEntry WHERE itemId = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM QueueEntry WHERE id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM QueueEntry";
      }
    };
  }

  @Override
  public Object insert(final QueueEntry request, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transactional write, which CoroutinesRoom runs on the
    // database's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
        // failed insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfQueueEntry.insert(request);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<QueueEntry> entries, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction: either every entry is stored or none is;
          // an empty list writes nothing and still commits.
          __insertionAdapterOfQueueEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByItemId(final String itemId, final Continuation<? super List<QueueEntry>> $completion) {
    // The query is acquired and bound before the callable runs and released in its finally block,
    // so each call uses it exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QueueEntry WHERE itemId = ?", 1);
    _statement.bindString(1, itemId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction; the read runs on the query executor and the signal lets
    // coroutine cancellation abort it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QueueEntry>>() {
      @Override
      public List<QueueEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if
          // the table lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
          final int _cursorIndexOfIsProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
          // Presized from the row count; with no matching rows the result is an empty list, never
          // null.
          final List<QueueEntry> _result = new ArrayList<QueueEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QueueEntry _item;
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // valueOf throws IllegalArgumentException if the stored name matches no Action
            // constant.
            final QueueEntry.Action _tmpAction = __Action_stringToEnum(_cursor.getString(_cursorIndexOfAction));
            final String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            // Any nonzero stored value reads as true.
            final boolean _tmpIsChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
            final int _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
            final boolean _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed) != 0;
            _item = new QueueEntry(_tmpId, _tmpTimestamp, _tmpAction, _tmpItemId, _tmpQuantity, _tmpIsChecked, _tmpTryCount, _tmpIsProcessed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByItemId(final String itemId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every entry for the given item, which can be several rows because itemId is not
        // unique.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
        _stmt.bindString(1, itemId);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is ignored, so deleting nothing completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByItemId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes at most one row, since id is the primary key.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getNext(final Continuation<? super QueueEntry> $completion) {
    // Returns one entry still marked unprocessed; the query has no ORDER BY, so which unprocessed
    // row comes back is left to SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QueueEntry WHERE isProcessed = 0 LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QueueEntry>() {
      @Override
      public QueueEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
          final int _cursorIndexOfIsProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
          final QueueEntry _result;
          // moveToFirst is false when no unprocessed row exists, and the method then returns null.
          if (_cursor.moveToFirst()) {
            final QueueEntry _item;
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final QueueEntry.Action _tmpAction = __Action_stringToEnum(_cursor.getString(_cursorIndexOfAction));
            final String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final boolean _tmpIsChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
            final int _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
            final boolean _tmpIsProcessed = _cursor.getInt(_cursorIndexOfIsProcessed) != 0;
            _item = new QueueEntry(_tmpId, _tmpTimestamp, _tmpAction, _tmpItemId, _tmpQuantity, _tmpIsChecked, _tmpTryCount, _tmpIsProcessed);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every row, processed or not.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // Counts every row, processed and unprocessed, since id is never null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM QueueEntry", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Falls back to 0 if the cursor has no row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __Action_enumToString(final QueueEntry.Action _value) {
    // Yields the declared constant name, the exact string __Action_stringToEnum expects back.
    return _value.name();
  }

  private QueueEntry.Action __Action_stringToEnum(final String _value) {
    // Throws IllegalArgumentException for a name with no matching constant.
    return QueueEntry.Action.valueOf(_value);
  }
}
