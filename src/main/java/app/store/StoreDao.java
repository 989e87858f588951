/*
 * Stores and loads store records and per-id opening-info records in two SQLite tables through the
 * RoomDatabase passed to the constructor. Writes use prebuilt insertion adapters and shared delete
 * statements, each run inside its own transaction. Reads bind the id, run a pooled query through
 * DBUtil and copy either the first row or every row into entity objects. The observe methods wrap
 * the same reads in a Flow that runs them again whenever the named table changes. replaceStores
 * runs the superclass's replaceStores inside one outer transaction.
 */
package app.store;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.braletix.app.data.store.model.OpeningInfoEntity;
import de.braletix.app.data.store.model.StoreEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads and writes the `stores` and `opening_info` tables. Every write runs inside a try/finally
 * so that `database.endTransaction()` is reached on every path, and `database.setTransactionSuccessful()` only when the write returned
 * without throwing.
 */
public final class StoreDao extends StoreRepository {

    /**
     * Single database handle used by both adapters, both shared statements and every query below,
     * so all of them join the same transactions.
     */
    private final RoomDatabase database;

    /**
     * Prepares the stores insert once and reuses it; bind fills the ten placeholders in the exact
     * column order listed in createQuery.
     */
    private final EntityInsertionAdapter<StoreEntity> storeInsertionAdapter;

    private final EntityInsertionAdapter<OpeningInfoEntity> openingInfoInsertionAdapter;

    /**
     * One reusable compiled DELETE for the stores table. Each acquire must be paired with a
     * release, or later callers cannot reuse the cached statement.
     */
    private final SharedSQLiteStatement deleteStoresStatement;

    private final SharedSQLiteStatement deleteOpeningInfoStatement;

    /**
     * Only builds the adapters and statements; no SQL runs until one of the methods below uses
     * them.
     */
    public StoreDao(final RoomDatabase __db) {
        this.database = __db;
        this.storeInsertionAdapter = new EntityInsertionAdapter<StoreEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, StoreEntity entity) {
                // Placeholder indexes are 1-based and follow the column list in createQuery. Null
                // strings go through bindNull so the column gets SQL NULL instead of a string
                // value.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getLongName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLongName());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImageUrl());
                }
                if (entity.getStreet() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStreet());
                }
                if (entity.getZip() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getZip());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCity());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPhone());
                }
                // Booleans are stored as integers 1 or 0 in columns 9 and 10; the readers below
                // turn any nonzero value back into true.
                statement.bindLong(9, (long) (entity.isHeyOBIPartner() ? 1 : 0));
                statement.bindLong(10, (long) (entity.isRegularStore() ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes any row that conflicts on a unique key before
                // inserting. Saving the same key twice therefore keeps only the second row rather
                // than failing.
                return "INSERT OR REPLACE INTO `stores` (`id`,`name`,`long_name`,`image_url`,`street`,`zip`,`city`,`phone`,`isHeyOBIPartner`,`is_regular_store`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The opening-info insert binds three strings. The timestamp is stored exactly as the
        // entity holds it and is never parsed here.
        this.openingInfoInsertionAdapter = new EntityInsertionAdapter<OpeningInfoEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, OpeningInfoEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTimestamp() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTimestamp());
                }
                if (entity.getOpeningInfo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOpeningInfo());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `opening_info` (`id`,`timestamp`,`opening_info`) VALUES (?,?,?)";
            }
        };
        // No WHERE clause, so running it empties the whole stores table.
        this.deleteStoresStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM stores";
            }
        };
        // Empties the whole opening_info table whenever it runs.
        this.deleteOpeningInfoStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM opening_info";
            }
        };
    }

    /**
     * Inserts or replaces one opening-info row in its own transaction. If the insert throws,
     * setTransactionSuccessful is skipped, and endTransaction in the finally rolls the write back
     * before the exception propagates.
     */
    @Override
    public void saveOpeningInfo(OpeningInfoEntity openingInfo) {
        // Makes a blocking call fail fast when it is made while a coroutine-based transaction is
        // open on this database, instead of risking a deadlock.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.openingInfoInsertionAdapter.insert(openingInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binds and runs the same insert once per list element inside one transaction, so either every
     * row is written or, on an exception, none are. An empty list commits a transaction that
     * changed nothing.
     */
    @Override
    protected void insertStores(List<StoreEntity> stores) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.storeInsertionAdapter.insert(stores);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every opening-info row. Acquisition, execution and release follow the same pattern
     * as clearStores.
     */
    @Override
    public void deleteAllOpeningInfo() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins. It is handed back in the
        // finally only after endTransaction, so it is never released while still in use, even when
        // the delete throws.
        SupportSQLiteStatement _stmt = this.deleteOpeningInfoStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOpeningInfoStatement.release(_stmt);
        }
    }

    /**
     * Deletes every store row in a transaction of its own, or joins an outer one when called from
     * within replaceStores' transaction.
     */
    @Override
    public void clearStores() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStoresStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStoresStatement.release(_stmt);
        }
    }

    /**
     * Returns the opening-info row whose id equals the argument, or null when no row matches.
     */
    @Override
    public OpeningInfoEntity findOpeningInfo(String id) {
        // Takes a pooled query object sized for one argument. It must go back to the pool through
        // release, which the finally below does.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM opening_info WHERE id == ?", 1);
        final String _tmp;
        _tmp = id;
        // A null id binds SQL NULL. Because `id == NULL` is never true in SQL, the query then
        // matches no row and the method returns null.
        if (_tmp == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        OpeningInfoEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            // Column positions are looked up by name once before any row is read. A missing column
            // throws here instead of silently reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfOpeningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_info");
            // Only the first row is read. If several rows shared an id, the rest would be ignored,
            // and an empty result leaves _result null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }

                final String _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }

                final String _tmpOpeningInfo;
                if (_cursor.isNull(_cursorIndexOfOpeningInfo)) {
                    _tmpOpeningInfo = null;
                } else {
                    _tmpOpeningInfo = _cursor.getString(_cursorIndexOfOpeningInfo);
                }

                _result = new OpeningInfoEntity(_tmpId, _tmpTimestamp, _tmpOpeningInfo);
            }
        } finally {
            // The cursor is closed before `_sql.release()`, and both run even if reading a column
            // throws.
            _cursor.close();
            _sql.release();
        }
        return _result;
    }

    /**
     * Looks up one store by id using the same binding and null rules as findOpeningInfo. It
     * returns null when nothing matches.
     */
    @Override
    public StoreEntity findStore(String id) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM stores WHERE id == ?", 1);
        final String _tmp;
        _tmp = id;
        if (_tmp == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        StoreEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "long_name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfIsHeyOBIPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeyOBIPartner");
            final int _cursorIndexOfIsRegularStore = CursorUtil.getColumnIndexOrThrow(_cursor, "is_regular_store");
            // Each string column is checked with isNull first, so a NULL cell becomes a null field
            // rather than an empty string.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }

                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                    _tmpLongName = null;
                } else {
                    _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }

                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }

                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }

                final String _tmpZip;
                if (_cursor.isNull(_cursorIndexOfZip)) {
                    _tmpZip = null;
                } else {
                    _tmpZip = _cursor.getString(_cursorIndexOfZip);
                }

                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }

                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }

                // Boolean columns are read with getInt and no null check. A stored 1 becomes true
                // and 0 becomes false, matching how bind wrote them.
                final boolean _tmpIsHeyOBIPartner;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsHeyOBIPartner);
                _tmpIsHeyOBIPartner = _tmp_1 != 0;

                final boolean _tmpIsRegularStore;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRegularStore);
                _tmpIsRegularStore = _tmp_2 != 0;

                _result = new StoreEntity(_tmpId, _tmpName, _tmpLongName, _tmpImageUrl, _tmpStreet, _tmpZip, _tmpCity, _tmpPhone, _tmpIsHeyOBIPartner, _tmpIsRegularStore);
            }
        } finally {
            _cursor.close();
            _sql.release();
        }
        return _result;
    }

    /**
     * Returns every store row in cursor order. An empty table yields an empty list, never null.
     */
    @Override
    public List<StoreEntity> getStores() {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM stores", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "long_name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfIsHeyOBIPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeyOBIPartner");
            final int _cursorIndexOfIsRegularStore = CursorUtil.getColumnIndexOrThrow(_cursor, "is_regular_store");
            // The list is presized to the row count, so adding each row does not force it to grow.
            final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // A result of zero rows skips the loop.
            while (_cursor.moveToNext()) {
                final StoreEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }

                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                final String _tmpLongName;
                if (_cursor.isNull(_cursorIndexOfLongName)) {
                    _tmpLongName = null;
                } else {
                    _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                }

                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }

                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }

                final String _tmpZip;
                if (_cursor.isNull(_cursorIndexOfZip)) {
                    _tmpZip = null;
                } else {
                    _tmpZip = _cursor.getString(_cursorIndexOfZip);
                }

                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }

                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }

                final boolean _tmpIsHeyOBIPartner;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsHeyOBIPartner);
                _tmpIsHeyOBIPartner = _tmp != 0;

                final boolean _tmpIsRegularStore;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularStore);
                _tmpIsRegularStore = _tmp_1 != 0;

                _item = new StoreEntity(_tmpId, _tmpName, _tmpLongName, _tmpImageUrl, _tmpStreet, _tmpZip, _tmpCity, _tmpPhone, _tmpIsHeyOBIPartner, _tmpIsRegularStore);
                _result.add(_item);
            }
            // The return sits inside try, so the finally still closes the cursor and releases the
            // query before the caller receives the list.
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Runs the superclass's replaceStores inside one outer transaction. Any writes it makes
     * through this object's methods open nested transactions that commit only when this outer one
     * succeeds. If any step throws, setTransactionSuccessful is never reached and the whole
     * replacement rolls back.
     */
    @Override
    public void replaceStores(List<StoreEntity> stores) {
        this.database.beginTransaction();
        try {
            super.replaceStores(stores);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds a Flow that emits the opening-info row for this id, or null, and emits again each
     * time the opening_info table is changed.
     */
    @Override
    public Flow<OpeningInfoEntity> observeOpeningInfo(String id) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM opening_info WHERE id == ?", 1);
        final String _tmp;
        _tmp = id;
        // The id is bound once when the Flow is built, not per emission, so every rerun queries
        // the same id. A null id gives a stream of nulls.
        if (_tmp == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, _tmp);
        }
        // The table-name array decides which writes trigger a new query. The false argument runs
        // each query outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"opening_info"}, new Callable<OpeningInfoEntity>() {
            @Override
            public OpeningInfoEntity call() {
                OpeningInfoEntity _result = null;
                // Each emission reuses the same bound query object, which is why it is not
                // released after every run.
                final Cursor _cursor = DBUtil.query(StoreDao.this.database, _sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfOpeningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_info");
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }

                        final String _tmpTimestamp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null;
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        }

                        final String _tmpOpeningInfo;
                        if (_cursor.isNull(_cursorIndexOfOpeningInfo)) {
                            _tmpOpeningInfo = null;
                        } else {
                            _tmpOpeningInfo = _cursor.getString(_cursorIndexOfOpeningInfo);
                        }

                        _result = new OpeningInfoEntity(_tmpId, _tmpTimestamp, _tmpOpeningInfo);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per emission. The query stays bound for the next
                    // change notification.
                    _cursor.close();
                }
            }

            // The pooled query goes back to the pool only when this callable is finalized, once
            // the Flow no longer holds it.
            @Override
            protected void finalize() {
                _sql.release();
            }
        });
    }

    /**
     * Emits the full store list, empty when the table has no rows, and emits it again after any
     * change to the stores table.
     */
    @Override
    public Flow<List<StoreEntity>> observeStores() {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM stores", 0);
        // Only writes to the stores table trigger a rerun. Changes to opening_info do not make
        // this Flow emit.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"stores"}, new Callable<List<StoreEntity>>() {
            @Override
            public List<StoreEntity> call() {
                final Cursor _cursor = DBUtil.query(StoreDao.this.database, _sql, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "long_name");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfIsHeyOBIPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeyOBIPartner");
                    final int _cursorIndexOfIsRegularStore = CursorUtil.getColumnIndexOrThrow(_cursor, "is_regular_store");
                    // The row mapping matches getStores. A fresh list is built on every emission,
                    // so collectors never share a list between emissions.
                    final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StoreEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }

                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        final String _tmpLongName;
                        if (_cursor.isNull(_cursorIndexOfLongName)) {
                            _tmpLongName = null;
                        } else {
                            _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
                        }

                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }

                        final String _tmpStreet;
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        }

                        final String _tmpZip;
                        if (_cursor.isNull(_cursorIndexOfZip)) {
                            _tmpZip = null;
                        } else {
                            _tmpZip = _cursor.getString(_cursorIndexOfZip);
                        }

                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }

                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }

                        final boolean _tmpIsHeyOBIPartner;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsHeyOBIPartner);
                        _tmpIsHeyOBIPartner = _tmp != 0;

                        final boolean _tmpIsRegularStore;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularStore);
                        _tmpIsRegularStore = _tmp_1 != 0;

                        _item = new StoreEntity(_tmpId, _tmpName, _tmpLongName, _tmpImageUrl, _tmpStreet, _tmpZip, _tmpCity, _tmpPhone, _tmpIsHeyOBIPartner, _tmpIsRegularStore);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _sql.release();
            }
        });
    }

    /**
     * Returns an empty list because every column here maps directly to a string or a 0/1 integer,
     * so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
