package app.feedback2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.j0_2;

import b5.k_2;

import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueEntry;
import de.braletix.app.data.graphql.type.Verdict;

import app.feedback.mapper.FeedbackRatingMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import x4.f_2;
import x4.h_2;
import x4.l_2;
import x4.m_2;

import z4.b_2;
import z4.c_2;

/**
 * Room-based DAO for table content_feedback_actions. Reads map columns by name, and every write
 * runs in a transaction.
 */
public final class ContentFeedbackQueueDaoImpl implements ContentFeedbackQueueDao {

    private final j0_2 database;
    private final h_2<ContentFeedbackQueueEntry> insertionAdapter;
    /**
     * Converts the Verdict rating to and from the text stored in the rating column.
     */
    private final FeedbackRatingMapper converter = new FeedbackRatingMapper();
    private final m_2 deleteAdapter;
    private final m_2 deleteAllAdapter;

    public ContentFeedbackQueueDaoImpl(j0_2 database){
        this.database = database;
        this.insertionAdapter = new h_2<ContentFeedbackQueueEntry>(database) {
            @Override // x4.m_2
            public String d(){ return "INSERT OR REPLACE INTO `content_feedback_actions` (`id`,`content_id`,`rating`,`try_count`) VALUES (?,?,?,?)"; }

            @Override // x4.h_2
            public void g(k_2 statement, ContentFeedbackQueueEntry value) {
                // Placeholders are 1-based, in column order: id, content_id, rating, try_count.
                statement.W(1, value.getId());
                // A null content id is stored as SQL NULL.
                if(value.getContentId() == null){
                    statement.C0(2);
                }
                else {
                    statement.B(2, value.getContentId());
                }
                // The rating is stored as the converter's raw text; null is stored as SQL NULL.
                String _tmp = converter.toRawValue(value.getRating());
                if(_tmp == null) {
                    statement.C0(3);
                }
                else {
                    statement.B(3, _tmp);
                }
                statement.W(4, value.getTryCount());
            }
        };
        this.deleteAdapter = new m_2(database) {
            @Override // x4.m_2
            public String d(){
                return "DELETE FROM content_feedback_actions WHERE content_feedback_actions.id=?";
            }
        };
        this.deleteAllAdapter = new m_2(database) {
            @Override // x4.m_2
            public String d(){
                return "DELETE FROM content_feedback_actions";
            }
        };
    }

    /**
     * No Room type converters are registered; the rating is converted by hand through converter.
     */
    public static List<Class<?>> requiredConverters(){ return Collections.emptyList(); }

    @Override
    public Object getNextEntry(Continuation<? super ContentFeedbackQueueEntry> continuation){
        // Lowest id first with LIMIT 1, so the queue is read oldest-inserted first when ids
        // increase.
        l_2 query = l_2.c("SELECT * FROM content_feedback_actions ORDER BY id ASC LIMIT 1", 0);
        CancellationSignal cancellationSignal = c_2.a();
        return f_2.b(this.database, false, cancellationSignal, new Callable<ContentFeedbackQueueEntry>() {
            @Override
            public ContentFeedbackQueueEntry call() {
                Cursor _cursor = c_2.c(database, query, false, null);
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter.
                    int _cursorIndexOfId = b_2.e(_cursor, "id");
                    int _cursorIndexOfContentId = b_2.e(_cursor, "content_id");
                    int _cursorIndexOfRating = b_2.e(_cursor, "rating");
                    int _cursorIndexOfTryCount = b_2.e(_cursor, "try_count");
                    // Stays null when the table is empty.
                    ContentFeedbackQueueEntry _result = null;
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
                        // The converter receives the raw text, or null for a NULL column.
                        final Verdict _tmpRating_1 = converter.parse(_tmpRating);
                        final int _tmpTryCount;
                        _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
                        _result = new ContentFeedbackQueueEntry(_tmpId,_tmpContentId,_tmpRating_1,_tmpTryCount);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and query.o() runs even when mapping throws.
                    _cursor.close();
                    query.o();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCount(Continuation<? super Integer> continuation){
        // COUNT always returns one row, so 0 is the result for an empty table; the null branches
        // are reached only without a row or with a NULL value.
        final l_2 query = l_2.c("SELECT COUNT(id) FROM content_feedback_actions", 0);
        CancellationSignal cancellationSignal = c_2.a();
        return f_2.b(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result = null;
                Cursor _cursor = c_2.c(database, query, false, null);
                try {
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
                    query.o();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ContentFeedbackQueueEntry entry, Continuation<? super Unit> continuation){
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call(){
                database.e();
                try {
                    // If the adapter throws, the finally block still runs and the return is
                    // skipped.
                    insertionAdapter.i(entry);
                    database.E();
                    return Unit.INSTANCE;
                } finally { database.i(); }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation){
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call(){
                // Each call takes its statement from the adapter, and the finally block passes it
                // back through deleteAdapter.f, even on failure.
                k_2 _stmt = deleteAdapter.a();
                // The id fills the single placeholder at index 1; an id with no matching row
                // deletes nothing.
                _stmt.W(1, id);
                database.e();
                try {
                    _stmt.E();
                    database.E();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    deleteAdapter.f(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation){
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call(){
                // No parameters: every queued entry is removed.
                k_2 _stmt = deleteAllAdapter.a();
                database.e();
                try {
                    _stmt.E();
                    database.E();
                    return Unit.INSTANCE;
                } finally { database.i(); deleteAllAdapter.f(_stmt); }
            }
        }, continuation);
    }

    /**
     * Identical to insert: same statement and transaction, so an existing id is overwritten.
     */
    @Override
    public Object save(final ContentFeedbackQueueEntry entry, Continuation<? super Unit> continuation){
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call(){
                database.e();
                try {
                    insertionAdapter.i(entry);
                    database.E();
                    return Unit.INSTANCE;
                } finally { database.i(); }
            }
        }, continuation);
    }
}
