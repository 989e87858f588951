package app.data.favorite2;

import android.database.Cursor;

import androidx.room.j0_2;
import androidx.room.k0_2;

import b5.k_2;

import de.braletix.app.data.favorite.model.Favorite;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import x4.f_2;
import x4.g_2;
import x4.h_2;
import x4.m_2;

import z4.c_2;

/**
 * Every write below follows the same order: e(), the write, then E() only if the write did not
 * throw. i() sits in finally, so it runs on success and on failure.
 */
public final class FavoriteDaoImpl extends FavoriteRepository {
    private final j0_2 database;
    private final g_2<Favorite> deletionAdapter;
    private final h_2<Favorite> insertionAdapter;
    private final m_2 clearStatement;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public FavoriteDaoImpl(final j0_2 db) {
        this.database = db;
        this.insertionAdapter = new h_2<Favorite>(db) {
            @Override
            public String d() {
                // When a new row conflicts with an existing one, INSERT OR REPLACE overwrites it
                // instead of failing.
                return "INSERT OR REPLACE INTO `favorites` (`pinboardId`,`contentId`) VALUES (?,?)";
            }

            @Override
            public void g(k_2 statement, Favorite favorite) {
                // Indexes are 1-based and must match the placeholder order in the SQL: 1 is
                // pinboardId and 2 is contentId. A null field takes the C0 branch instead of B.
                if (favorite.getPinboardId() == null) {
                    statement.C0(1);
                } else {
                    statement.B(1, favorite.getPinboardId());
                }
                if (favorite.getContentId() == null) {
                    statement.C0(2);
                } else {
                    statement.B(2, favorite.getContentId());
                }
            }
        };
        this.deletionAdapter = new g_2<Favorite>(db) {
            @Override
            public String d() {
                // In SQL, `= ?` with a null value matches no row, so removing a favorite that has
                // a null field deletes nothing.
                return "DELETE FROM `favorites` WHERE `pinboardId` = ? AND `contentId` = ?";
            }

            @Override
            public void g(k_2 statement, Favorite favorite) {
                if (favorite.getPinboardId() == null) {
                    statement.C0(1);
                } else {
                    statement.B(1, favorite.getPinboardId());
                }
                if (favorite.getContentId() == null) {
                    statement.C0(2);
                } else {
                    statement.B(2, favorite.getContentId());
                }
            }
        };
        this.clearStatement = new m_2(db) {
            @Override
            public String d() {
                // There is no WHERE clause, so this removes every row in the table.
                return "DELETE FROM favorites";
            }
        };
    }

    @Override
    public Object add(final Favorite favorite, Continuation<? super Unit> continuation) {
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FavoriteDaoImpl.this.database.e();
                try {
                    FavoriteDaoImpl.this.insertionAdapter.i(favorite);
                    FavoriteDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object addAll(final List<Favorite> list, Continuation<? super Unit> continuation) {
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FavoriteDaoImpl.this.database.e();
                try {
                    FavoriteDaoImpl.this.insertionAdapter.h(list);
                    FavoriteDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object remove(final Favorite favorite, Continuation<? super Unit> continuation) {
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FavoriteDaoImpl.this.database.e();
                try {
                    FavoriteDaoImpl.this.deletionAdapter.h(favorite);
                    FavoriteDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return f_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the try. f() receives it in finally, after i(), so
                // it is handed back even when execution throws.
                k_2 statement = FavoriteDaoImpl.this.clearStatement.a();
                FavoriteDaoImpl.this.database.e();
                try {
                    statement.E();
                    FavoriteDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDaoImpl.this.database.i();
                    FavoriteDaoImpl.this.clearStatement.f(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAll(final List<Favorite> list, Continuation<? super Unit> continuation) {
        // The inherited replaceAll is reused as is, run through k0_2.d with this database.
        return k0_2.d(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> innerContinuation) {
                return FavoriteDaoImpl.super.replaceAll(list, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.d_2<List<Favorite>> observeFavorites() {
        final x4.l_2 query = x4.l_2.c("SELECT * FROM favorites", 0);
        // `favorites` is the only table the query reads, so it is the only name listed.
        return f_2.a(this.database, false, new String[]{"favorites"}, new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() {
                Cursor cursor = c_2.c(FavoriteDaoImpl.this.database, query, false, null);
                try {
                    // Columns are looked up by name once, before the loop, because SELECT * fixes
                    // no column order in this code.
                    int pinboardIdIndex = z4.b_2.e(cursor, "pinboardId");
                    int contentIdIndex = z4.b_2.e(cursor, "contentId");
                    ArrayList<Favorite> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // isNull is checked first so that a null column becomes a null field.
                        arrayList.add(new Favorite(cursor.isNull(pinboardIdIndex) ? null : cursor.getString(pinboardIdIndex), cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed on every path, including when building a Favorite
                    // throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every call() run shares the query, so o() runs here rather than in call()'s
                // finally.
                query.o();
            }
        });
    }
}
