/*
 * Room-backed ContentFeedbackDao that stores ContentFeedbackEntity rows in the content_feedback
 * table, converting the Verdict to and from a string column with FeedbackRatingMapper. The
 * constructor prepares the insertion adapter and the shared DELETE statement that insert and
 * clearAll reuse. Each public method wraps its work in a Callable passed to CoroutinesRoom.execute
 * along with the Continuation. Both writes run inside a transaction, while findByContentId reads
 * outside one and maps at most the first row.
 */
package app.feedback.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.braletix.app.data.feedback.db.ContentFeedbackEntity;
import de.braletix.app.data.graphql.type.Verdict;

import app.feedback.mapper.FeedbackRatingMapper;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ContentFeedbackDaoImpl implements ContentFeedbackDao {
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final EntityInsertionAdapter<ContentFeedbackEntity> __insertionAdapterOfContentFeedbackEntity;
    /**
     * One mapper serves both directions: toRawValue when binding an insert and parse when reading
     * a row.
     */
    private final FeedbackRatingMapper __ratingConverter = new FeedbackRatingMapper();

    @Override
    public Object findByContentId(final String contentId, Continuation<? super ContentFeedbackEntity> continuation) {
        // The query has one argument slot, bound just below, and the statement is released in the
        // finally block once the query is done.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM content_feedback WHERE content_feedback.content_id=?", 1);
        // A null id binds SQL NULL, and since NULL never equals anything under "=", such a lookup
        // finds no row and yields null.
        if (contentId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentId);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means the query runs outside a transaction; the cancellation signal lets coroutine
        // cancellation abort the query.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<ContentFeedbackEntity>() {
            @Override
            public ContentFeedbackEntity call() {
                ContentFeedbackEntity contentFeedbackEntity;
                String rating;
                Verdict verdict;
                Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Throws if the result lacks either column, before any row is read.
                    int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    // Only the first row is mapped; an empty result, for example an unknown id,
                    // returns null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                        if (cursor.isNull(ratingIndex)) {
                            rating = null;
                        } else {
                            rating = cursor.getString(ratingIndex);
                        }
                        // A NULL rating column reaches parse as null, so the mapper decides the
                        // resulting Verdict.
                        verdict = __ratingConverter.parse(rating);
                        contentFeedbackEntity = new ContentFeedbackEntity(id, verdict);
                    } else {
                        contentFeedbackEntity = null;
                    }
                    return contentFeedbackEntity;
                } finally {
                    // Closing and releasing run even if mapping throws; after release the
                    // statement must not be used again.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ContentFeedbackEntity contentFeedbackEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // __db.setTransactionSuccessful() is reached only when the insert does not throw, while __db.endTransaction() runs in
                // every case.
                __db.beginTransaction();
                try {
                    // INSERT OR REPLACE means a row that conflicts on a unique key is replaced
                    // instead of making the insert fail.
                    __insertionAdapterOfContentFeedbackEntity.insert(contentFeedbackEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because no type converters are declared; the rating mapper is called
     * directly instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ContentFeedbackDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfContentFeedbackEntity = new EntityInsertionAdapter<ContentFeedbackEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `content_feedback` (`content_id`,`rating`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentFeedbackEntity contentFeedbackEntity) {
                // Positions 1 and 2 follow the column order (content_id, rating) in createQuery;
                // null values are bound as NULL.
                if (contentFeedbackEntity.getContentId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, contentFeedbackEntity.getContentId());
                }
                String rawValue = __ratingConverter.toRawValue(contentFeedbackEntity.getContentFeedback());
                if (rawValue == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, rawValue);
                }
            }
        };
        // A SharedSQLiteStatement lets the compiled DELETE be reused across clearAll calls through
        // acquire and release.
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM content_feedback";
            }
        };
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it goes back even when the delete throws.
                SupportSQLiteStatement supportSQLiteStatement = __preparedStmtOfClearAll.acquire();
                __db.beginTransaction();
                try {
                    supportSQLiteStatement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearAll.release(supportSQLiteStatement);
                }
            }
        }, continuation);
    }
}
