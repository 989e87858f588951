/*
 * Implements the queue DAO on Room, storing entries in the content_feedback_actions table. Reads
 * run outside a transaction through CoroutinesRoom with a cancellation signal. Writes run inside
 * an explicit begin/success/end transaction. insert and save both go through one insert-or-replace
 * adapter, where an id of 0 becomes NULL so SQLite assigns a new id. The rating is turned into a
 * string when written and parsed back into a Verdict when read, both through the
 * FeedbackRatingMapper field. getNextEntry returns the row with the lowest id, and deleteById
 * removes it once it has been handled.
 */
package app.feedback2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueEntry;
import de.braletix.app.data.graphql.type.Verdict;

import app.feedback.mapper.FeedbackRatingMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ContentFeedbackQueueDaoImpl implements ContentFeedbackQueueDao {

    private final RoomDatabase database;
    /**
     * Built once in the constructor and shared by insert and save.
     */
    private final EntityInsertionAdapter<ContentFeedbackQueueEntry> insertionAdapter;
    /**
     * Converts between the Verdict rating and its stored string, in both directions.
     */
    private final FeedbackRatingMapper converter = new FeedbackRatingMapper();
    /**
     * A shared statement is compiled once and reused, so each caller must acquire it and then
     * release it.
     */
    private final SharedSQLiteStatement deleteAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public ContentFeedbackQueueDaoImpl(RoomDatabase database){
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContentFeedbackQueueEntry>(database) {
            // In the SQL, nullif(?, 0) stores NULL when the bound id is 0, so SQLite picks a fresh
            // id. OR REPLACE makes an entry whose id already exists overwrite that whole row.
            @Override // SharedSQLiteStatement
            public String createQuery(){ return "INSERT OR REPLACE INTO `content_feedback_actions` (`id`,`content_id`,`rating`,`try_count`) VALUES (nullif(?, 0),?,?,?)"; }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, ContentFeedbackQueueEntry value) {
                // The bind indexes follow the column order of the INSERT: 1 id, 2 content_id, 3
                // rating, 4 try_count.
                statement.bindLong(1, value.getId());
                if(value.getContentId() == null){
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, value.getContentId());
                }
                // When the converter yields null for the rating, it is stored as SQL NULL rather
                // than as a string.
                String _tmp = converter.toRawValue(value.getRating());
                if(_tmp == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, _tmp);
                }
                statement.bindLong(4, value.getTryCount());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery(){
                return "DELETE FROM content_feedback_actions WHERE content_feedback_actions.id=?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery(){
                return "DELETE FROM content_feedback_actions";
            }
        };
    }

    /**
     * Reports no required converter classes, because the rating is converted inline through the
     * converter field.
     */
    public static List<Class<?>> requiredConverters(){ return Collections.emptyList(); }

    @Override
    public Object getNextEntry(Continuation<? super ContentFeedbackQueueEntry> continuation){
        // The query has no arguments (0). The acquired query object is returned to Room's pool in
        // the finally block below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_feedback_actions ORDER BY id ASC LIMIT 1", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false means no transaction is opened. The cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<ContentFeedbackQueueEntry>() {
            @Override
            public ContentFeedbackQueueEntry call() {
                Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws here instead of
                    // reading the wrong index.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                    int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
                    ContentFeedbackQueueEntry _result = null;
                    // On an empty table the cursor has no first row, so _result stays null and the
                    // caller receives null.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpContentId;
                        if(_cursor.isNull(_cursorIndexOfContentId)) {
                            _tmpContentId = null;
                        }
                        else {
                            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        }
                        final String _tmpRating;
                        if(_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        }
                        else {
                            _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        }
                        // The rating string may be null at this point (NULL column). The converter
                        // receives it unchanged.
                        final Verdict _tmpRating_1 = converter.parse(_tmpRating);
                        final int _tmpTryCount;
                        _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
                        _result = new ContentFeedbackQueueEntry(_tmpId,_tmpContentId,_tmpRating_1,_tmpTryCount);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and query.release() runs even when mapping throws.
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCount(Continuation<? super Integer> continuation){
        // COUNT(id) counts only rows whose id is not NULL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM content_feedback_actions", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // COUNT always yields one row, so an empty table gives 0 rather than taking
                    // the null branches.
                    if(_cursor.moveToFirst()) {
                        if(_cursor.isNull(0)) {
                            _result = null;
                        }
                        else {
                            _result = _cursor.getInt(0);
                        }
                    }
                    else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ContentFeedbackQueueEntry entry, Continuation<? super Unit> continuation){
        // Passing true asks Room to run the work as a transaction. The callable also opens and
        // closes the transaction itself.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call(){
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entry);
                    // Without setTransactionSuccessful before endTransaction, the write is rolled
                    // back. If insert throws, the finally block ends the transaction without it,
                    // so nothing is written.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally { database.endTransaction(); }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation){
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call(){
                // The shared statement is bound with the id before the transaction starts. It is
                // released only after endTransaction, so it can be reused.
                SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // Deleting an id that does not exist changes 0 rows and raises no error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation){
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call(){
                // The statement has no parameters and removes every row in the table.
                SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally { database.endTransaction(); deleteAllAdapter.release(_stmt); }
            }
        }, continuation);
    }

    @Override
    public Object save(final ContentFeedbackQueueEntry entry, Continuation<? super Unit> continuation){
        // Runs the same insert-or-replace as insert. A known id replaces its row, and an id of 0
        // adds a new row.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call(){
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entry);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally { database.endTransaction(); }
            }
        }, continuation);
    }
}
