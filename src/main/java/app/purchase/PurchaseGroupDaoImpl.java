/*
 * Room data-access implementation that saves, reads and wipes rows of the purchase_group table.
 * Each row's purchase_group column is turned to and from a GetPurchasesQuery.PurchaseGroup through
 * a PurchaseLookup converter. Writes go through an insertion adapter and a shared delete
 * statement, both built once in the constructor against the same RoomDatabase. Each write runs
 * inside a database transaction that commits only if no exception escapes. load builds entities in
 * id order, while update hands its work to PurchaseGroupStore inside one transaction.
 */
package app.purchase;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.graphql.GetPurchasesQuery;

import app.purchase2.PurchaseLookup;

import de.braletix.app.data.purchase.db.entity.PurchaseGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

public final class PurchaseGroupDaoImpl extends PurchaseGroupStore {
    /**
     * Used in both directions: purchaseToken when binding an insert, findPurchase when reading a
     * row back.
     */
    private final PurchaseLookup converter = new PurchaseLookup();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PurchaseGroupEntity> __insertionAdapterOfPurchaseGroupEntity_1;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public PurchaseGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchaseGroupEntity_1 = new EntityInsertionAdapter<PurchaseGroupEntity>(__db) {
            public String createQuery() {
                // nullif binds an id of 0 as NULL instead of 0, and OR REPLACE overwrites any row
                // that clashes on a unique key rather than failing.
                return "INSERT OR REPLACE INTO `purchase_group` (`id`,`purchase_group`) VALUES (nullif(?, 0),?)";
            }

            public void bind(SupportSQLiteStatement stmt, PurchaseGroupEntity value) {
                stmt.bindLong(1, (long) value.getId());
                String _tmp = converter.purchaseToken(value.getPurchaseGroup());
                // A null converted value is stored as SQL NULL, and load turns it back by passing
                // null to findPurchase.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }

        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM purchase_group";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts the whole list in one transaction, so either all rows land or, if one insert throws,
     * none are kept, because endTransaction rolls back when setTransactionSuccessful was not
     * reached.
     */
    protected void store(List<PurchaseGroupEntity> purchases) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPurchaseGroupEntity_1.insert(purchases);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public List<PurchaseGroupEntity> load() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_group ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<PurchaseGroupEntity> _result;
        try {
            // Throws if the result set lacks either column, before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPurchaseGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_group");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfPurchaseGroup)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPurchaseGroup);
                }

                GetPurchasesQuery.PurchaseGroup _tmpPurchaseGroup = converter.findPurchase(_tmp);
                PurchaseGroupEntity _item = new PurchaseGroupEntity(_tmpId, _tmpPurchaseGroup);
                _result.add(_item);
            }
        } finally {
            // Runs even when reading a row throws, so the cursor and the pooled query are always
            // handed back.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }

    }

    /**
     * Wraps the inherited update in a transaction opened here, so whatever it writes commits
     * together or is rolled back if it throws.
     */
    public void update(List<PurchaseGroupEntity> items) {
        this.__db.beginTransaction();

        try {
            super.update(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
