package de.braletix.app.data.favorite.queue.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.j0_2;

import b5.k_2;

import app.favorite.queue2.QueueActionConverter;
import app.favorite.queue2.QueueRepository;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import x4.f_2;
import x4.g_2;
import x4.h_2;
import x4.l_2;
import x4.m_2;

import z4.c_2;

public final class FavoriteQueueDaoImpl implements QueueRepository {
  private final j0_2 database;

  private final h_2<QueueEntry> insertAdapter;

  private final h_2<QueueEntry> insertOrReplaceAdapter;

  private final g_2<QueueEntry> deleteAdapter;

  private final m_2 deleteAllAdapter;

  private final QueueActionConverter converter = new QueueActionConverter();

  public FavoriteQueueDaoImpl(final j0_2 __db) {
    this.database = __db;
    this.insertAdapter = new h_2<QueueEntry>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next id: if ids 1 to 7
        // were ever written, an entry with id 0 gets 8. Any other id is stored as given, and OR
        // ABORT fails the statement if that id already exists.
        return "INSERT OR ABORT INTO `favorite_actions` (`id`,`pinboard_id`,`content_id`,`action`,`try_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final QueueEntry entity) {
        statement.W(1, entity.getId());
        // All three text columns are NOT NULL, so a null here, or a null from the converter, makes
        // SQLite reject the row.
        if (entity.getPinboardId() == null) {
          statement.C0(2);
        } else {
          statement.B(2, entity.getPinboardId());
        }
        if (entity.getContentId() == null) {
          statement.C0(3);
        } else {
          statement.B(3, entity.getContentId());
        }
        // The stored string must be one that actionFromString in peekNextEntry turns back into the
        // same action.
        final String _tmp = converter.actionToString(entity.getAction());
        if (_tmp == null) {
          statement.C0(4);
        } else {
          statement.B(4, _tmp);
        }
        statement.W(5, entity.getTryCount());
      }
    };
    this.insertOrReplaceAdapter = new h_2<QueueEntry>(__db) {
      @Override
      public String d() {
        // Same id rule as above, but an existing id replaces that row; the row keeps its id, so
        // its place in the id-ordered queue stays the same.
        return "INSERT OR REPLACE INTO `favorite_actions` (`id`,`pinboard_id`,`content_id`,`action`,`try_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final QueueEntry entity) {
        statement.W(1, entity.getId());
        if (entity.getPinboardId() == null) {
          statement.C0(2);
        } else {
          statement.B(2, entity.getPinboardId());
        }
        if (entity.getContentId() == null) {
          statement.C0(3);
        } else {
          statement.B(3, entity.getContentId());
        }
        final String _tmp = converter.actionToString(entity.getAction());
        if (_tmp == null) {
          statement.C0(4);
        } else {
          statement.B(4, _tmp);
        }
        statement.W(5, entity.getTryCount());
      }
    };
    this.deleteAdapter = new g_2<QueueEntry>(__db) {
      @Override
      public String d() {
        // Only the id is matched; the other fields are ignored, and an unknown id deletes nothing.
        return "DELETE FROM `favorite_actions` WHERE `id` = ?";
      }

      @Override
      public void g(final k_2 statement, final QueueEntry entity) {
        statement.W(1, entity.getId());
      }
    };
    this.deleteAllAdapter = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM favorite_actions";
        return _query;
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public Object insertEntry(final QueueEntry entry, final Continuation<? super Unit> continuation) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.e();
        try {
          insertOrReplaceAdapter.i(entry);
          // E is reached only if the write did not throw; i in finally runs on every path.
          database.E();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeEntry(final QueueEntry entry, final Continuation<? super Unit> continuation) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.e();
        try {
          deleteAdapter.h(entry);
          database.E();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEntry(final QueueEntry entry, final Continuation<? super Unit> continuation) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.e();
        try {
          insertAdapter.i(entry);
          database.E();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearQueue(final Continuation<? super Unit> continuation) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is taken before the try and handed back through f in finally, even when
        // execution throws.
        final k_2 _stmt = deleteAllAdapter.a();
        database.e();
        try {
          _stmt.E();
          database.E();
          return Unit.INSTANCE;
        } finally {
          database.i();
          deleteAllAdapter.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object countQueue(final Continuation<? super Integer> continuation) {
    // id is the NOT NULL primary key, so COUNT(id) counts every row; an empty table still yields
    // one row holding 0.
    final String _sql = "SELECT COUNT(id) FROM favorite_actions";
    final l_2 _statement = l_2.c(_sql, 0);
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.b(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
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
          _cursor.close();
          // The statement is released only after the cursor is closed, on success and on failure.
          _statement.o();
        }
      }
    }, continuation);
  }

  @Override
  public Object peekNextEntry(final Continuation<? super QueueEntry> continuation) {
    // Lowest id first gives the oldest entry. Peeking leaves the row in place, so it stays first
    // until removeEntry deletes it. An empty table gives null.
    final String _sql = "SELECT * FROM favorite_actions ORDER BY id ASC LIMIT 1";
    final l_2 _statement = l_2.c(_sql, 0);
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.b(database, false, _cancellationSignal, new Callable<QueueEntry>() {
      @Override
      public QueueEntry call() {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * is not relied on.
          final int _cursorIndexOfId = z4.b_2.e(_cursor, "id");
          final int _cursorIndexOfPinboardId = z4.b_2.e(_cursor, "pinboard_id");
          final int _cursorIndexOfContentId = z4.b_2.e(_cursor, "content_id");
          final int _cursorIndexOfAction = z4.b_2.e(_cursor, "action");
          final int _cursorIndexOfTryCount = z4.b_2.e(_cursor, "try_count");
          final QueueEntry _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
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
          _statement.o();
        }
      }
    }, continuation);
  }
}
