/*
 * Implements the saved-search store on Room over the table search, with the columns term and
 * last_searched. Each write runs through CoroutinesRoom.execute inside an explicit transaction, so
 * a failure rolls it back. getAll returns a Flow that re-runs its query whenever the search table
 * is invalidated, so every insert, delete or clear makes it emit again. The two delete statements
 * are compiled once and shared; each use must acquire a statement and then release it.
 */
package search;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.braletix.app.data.search.db.entity.SearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SearchDaoImpl implements SearchDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SearchEntity> insertAdapter;
    private final SharedSQLiteStatement deleteByTermStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public SearchDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SearchEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE replaces a row that conflicts on a unique key instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `search` (`term`,`last_searched`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SearchEntity entity) {
                // Bind indexes start at 1 and follow the column order of the query: 1 is term and
                // 2 is last_searched.
                statement.bindString(1, entity.getTerm());
                statement.bindLong(2, entity.getLastSearched());
            }
        };
        // SharedSQLiteStatement reuses one compiled statement, so acquire and release must always
        // come in pairs.
        this.deleteByTermStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search WHERE term = ?";
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search";
            }
        };
    }

    /**
     * No type converters are needed, because both columns map to a String and a long directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<SearchEntity>> getAll() {
        // The query takes 0 bind arguments. Ordering by last_searched DESC puts the newest term
        // first, as the SearchDao contract states.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search ORDER BY last_searched DESC", 0);
        // false means the query runs outside a transaction. The table name array makes the Flow
        // re-query whenever search changes.
        return CoroutinesRoom.createFlow(database, false, new String[]{"search"}, new Callable<List<SearchEntity>>() {
            @Override
            public List<SearchEntity> call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int termIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term");
                    final int lastSearchedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_searched");
                    // The list is sized to the row count up front.
                    final List<SearchEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SearchEntity(cursor.getString(termIndex), cursor.getLong(lastSearchedIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // The flow may run call many times, so the pooled query is returned only when this
            // callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object insert(final SearchEntity searchEntity, final Continuation<? super Unit> continuation) {
        // true selects Room's transaction path; beginTransaction below opens the transaction
        // itself.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(searchEntity);
                    // Without this mark, endTransaction rolls the insert back, as it does when
                    // insert throws.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByTerm(final String term, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement statement = deleteByTermStatement.acquire();
                // The term is bound before the transaction opens. A term with no matching row
                // deletes nothing and raises no error.
                statement.bindString(1, term);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing the statement in finally returns it to the shared slot even when
                    // the delete throws.
                    deleteByTermStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement statement = clearAllStatement.acquire();
                database.beginTransaction();
                try {
                    // This deletes every row, after which getAll's Flow emits an empty list.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}
