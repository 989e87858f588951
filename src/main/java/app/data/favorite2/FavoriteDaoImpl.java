/*
 * Stores and reads favorites, each a pair of string ids (pinboardId, contentId), in the favorites
 * table through Room. The constructor builds three reusable SQL helpers bound to one database: an
 * insert-or-replace adapter, a delete adapter keyed on both ids, and a shared statement that
 * empties the table. Each write method hands a Callable to CoroutinesRoom.execute with the
 * transaction flag set, and the Callable also brackets its work in begin, setTransactionSuccessful
 * and end. observeFavorites returns a Flow that re-runs a full-table SELECT whenever Room reports
 * the favorites table as changed.
 */
package app.data.favorite2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.braletix.app.data.favorite.model.Favorite;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

public final class FavoriteDaoImpl extends FavoriteRepository {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<Favorite> deletionAdapter;
    private final EntityInsertionAdapter<Favorite> insertionAdapter;
    /**
     * Compiled once and reused by clear through acquire and release; its SQL has no parameters, so
     * nothing is bound.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Empty because both entity columns are bound and read as plain strings, so no type converter
     * is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public FavoriteDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<Favorite>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite replace a row that would break a uniqueness constraint
                // instead of raising an error, so adding a duplicate favorite succeeds.
                return "INSERT OR REPLACE INTO `favorites` (`pinboardId`,`contentId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite favorite) {
                // Placeholders are 1-based and follow the column order in the SQL: 1 is
                // pinboardId, 2 is contentId; a null id is bound as SQL NULL.
                if (favorite.getPinboardId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favorite.getPinboardId());
                }
                if (favorite.getContentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.getContentId());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Favorite>(db) {
            @Override
            public String createQuery() {
                // A row is deleted only when both ids match; since NULL never equals anything
                // under =, a Favorite with a null id deletes nothing.
                return "DELETE FROM `favorites` WHERE `pinboardId` = ? AND `contentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite favorite) {
                if (favorite.getPinboardId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favorite.getPinboardId());
                }
                if (favorite.getContentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.getContentId());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorites";
            }
        };
    }

    @Override
    public Object add(final Favorite favorite, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful must run before endTransaction, or the insert is rolled
                // back.
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    FavoriteDaoImpl.this.insertionAdapter.insert(favorite);
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs after an exception too, so a failed insert ends the transaction without
                    // the success mark and is rolled back.
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object addAll(final List<Favorite> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    // Every element is inserted in the same transaction, so a failure partway
                    // rolls back the earlier rows; an empty list commits no change.
                    FavoriteDaoImpl.this.insertionAdapter.insert(list);
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object remove(final Favorite favorite, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    // Runs the DELETE bound to this favorite's two ids; with no matching row the
                    // table is left unchanged.
                    FavoriteDaoImpl.this.deletionAdapter.handle(favorite);
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released only after endTransaction in the
                // finally, so the shared statement goes back for reuse even when the delete
                // throws.
                SupportSQLiteStatement statement = FavoriteDaoImpl.this.clearStatement.acquire();
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                    FavoriteDaoImpl.this.clearStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAll(final List<Favorite> list, Continuation<? super Unit> continuation) {
        // The inherited replaceAll is reused as is, run through RoomDatabaseKt.d with this database.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> innerContinuation) {
                // The superclass body runs inside the transaction opened by withTransaction, so
                // its database calls commit or roll back together; innerContinuation must be
                // passed on so it resumes within that transaction.
                return FavoriteDaoImpl.super.replaceAll(list, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<Favorite>> observeFavorites() {
        // Acquired once per Flow with zero arguments and reused by every re-run of the Callable
        // until finalize releases it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites", 0);
        // The table-name array tells Room which invalidations re-run the Callable and emit a fresh
        // list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"favorites"}, new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() {
                Cursor cursor = DBUtil.query(FavoriteDaoImpl.this.database, query, false, null);
                try {
                    // Indexes are resolved by name once before the loop and throw if a column is
                    // missing.
                    int pinboardIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinboardId");
                    int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    ArrayList<Favorite> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // isNull is checked first so a NULL column becomes a null field.
                        arrayList.add(new Favorite(cursor.isNull(pinboardIdIndex) ? null : cursor.getString(pinboardIdIndex), cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when the Callable is garbage-collected,
                // since the Flow may re-run it until then.
                query.release();
            }
        });
    }
}
