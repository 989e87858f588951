package app.feedback.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.j0_2;

import b5.k_2;

import de.braletix.app.data.feedback.db.ContentFeedbackEntity;
import de.braletix.app.data.graphql.type.Verdict;

import app.feedback.mapper.FeedbackRatingMapper;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import x4.f_2;
import x4.h_2;
import x4.l_2;
import x4.m_2;

import z4.b_2;
import z4.c_2;

public final class ContentFeedbackDaoImpl implements ContentFeedbackDao {
    private final j0_2 __db;
    private final m_2 __preparedStmtOfClearAll;
    private final h_2<ContentFeedbackEntity> __insertionAdapterOfContentFeedbackEntity;
    private final FeedbackRatingMapper __ratingConverter = new FeedbackRatingMapper();

    @Override
    public Object findByContentId(final String contentId, Continuation<? super ContentFeedbackEntity> continuation) {
        // The 1 is the bind argument count and must match the single ? in the query.
        final l_2 statement = l_2.c("SELECT * FROM content_feedback WHERE content_feedback.content_id=?", 1);
        if (contentId == null) {
            // A null id binds SQL NULL. Because content_id = NULL is never true in SQL, the result
            // is then null.
            statement.C0(1);
        } else {
            statement.B(1, contentId);
        }
        CancellationSignal cancellationSignal = c_2.a();
        return f_2.b(this.__db, false, cancellationSignal, new Callable<ContentFeedbackEntity>() {
            @Override
            public ContentFeedbackEntity call() {
                ContentFeedbackEntity contentFeedbackEntity;
                String rating;
                Verdict verdict;
                Cursor cursor = c_2.c(__db, statement, false, null);
                try {
                    int contentIdIndex = b_2.e(cursor, "content_id");
                    int ratingIndex = b_2.e(cursor, "rating");
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                        if (cursor.isNull(ratingIndex)) {
                            rating = null;
                        } else {
                            rating = cursor.getString(ratingIndex);
                        }
                        // A null rating column reaches parse as null.
                        verdict = __ratingConverter.parse(rating);
                        contentFeedbackEntity = new ContentFeedbackEntity(id, verdict);
                    } else {
                        contentFeedbackEntity = null;
                    }
                    return contentFeedbackEntity;
                } finally {
                    // Runs even when reading throws, so the cursor and statement are always
                    // released.
                    cursor.close();
                    statement.o();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ContentFeedbackEntity contentFeedbackEntity, Continuation<? super Unit> continuation) {
        return f_2.c(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // __db.E() is reached only when the insert does not throw, while __db.i() runs in
                // every case.
                __db.e();
                try {
                    __insertionAdapterOfContentFeedbackEntity.i(contentFeedbackEntity);
                    __db.E();
                    return Unit.INSTANCE;
                } finally {
                    __db.i();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are declared; the rating is mapped by hand through __ratingConverter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ContentFeedbackDaoImpl(j0_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfContentFeedbackEntity = new h_2<ContentFeedbackEntity>(roomDatabase) {
            @Override
            public String d() {
                // OR REPLACE makes an insert that collides on a unique or primary key overwrite
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `content_feedback` (`content_id`,`rating`) VALUES (?,?)";
            }

            @Override
            public void g(k_2 supportSQLiteStatement, ContentFeedbackEntity contentFeedbackEntity) {
                // Bind indices are 1-based and follow the column list: 1 is content_id, 2 is
                // rating.
                if (contentFeedbackEntity.getContentId() == null) {
                    supportSQLiteStatement.C0(1);
                } else {
                    supportSQLiteStatement.B(1, contentFeedbackEntity.getContentId());
                }
                // The rating goes through the same mapper whose parse reads it back in
                // findByContentId.
                String rawValue = __ratingConverter.toRawValue(contentFeedbackEntity.getContentFeedback());
                if (rawValue == null) {
                    supportSQLiteStatement.C0(2);
                } else {
                    supportSQLiteStatement.B(2, rawValue);
                }
            }
        };
        this.__preparedStmtOfClearAll = new m_2(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM content_feedback";
            }
        };
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return f_2.c(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the transaction opens. It is handed back to
                // __preparedStmtOfClearAll in finally, after the transaction closes.
                k_2 supportSQLiteStatement = __preparedStmtOfClearAll.a();
                __db.e();
                try {
                    supportSQLiteStatement.E();
                    __db.E();
                    return Unit.INSTANCE;
                } finally {
                    __db.i();
                    __preparedStmtOfClearAll.f(supportSQLiteStatement);
                }
            }
        }, continuation);
    }
}
