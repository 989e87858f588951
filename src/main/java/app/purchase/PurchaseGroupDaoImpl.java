package app.purchase;

import android.database.Cursor;

import androidx.room.j0_2;

import b5.k_2;

import app.graphql.GetPurchasesQuery;

import app.purchase2.PurchaseLookup;

import de.braletix.app.data.purchase.db.entity.PurchaseGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x4.h_2;
import x4.l_2;
import x4.m_2;

import z4.c_2;

/**
 * Room-style DAO for the purchase_group table. Each row's purchase group is converted to and from
 * a single text column through the converter.
 */
public final class PurchaseGroupDaoImpl extends PurchaseGroupStore {
    private final PurchaseLookup converter = new PurchaseLookup();
    private final j0_2 __db;
    private final h_2<PurchaseGroupEntity> __insertionAdapterOfPurchaseGroupEntity_1;
    private final m_2 __preparedStmtOfClear;

    public PurchaseGroupDaoImpl(j0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchaseGroupEntity_1 = new h_2<PurchaseGroupEntity>(__db) {
            public String d() {
                // INSERT OR REPLACE overwrites a row that has the same key. nullif binds an id of
                // 0 as NULL rather than as the value 0.
                return "INSERT OR REPLACE INTO `purchase_group` (`id`,`purchase_group`) VALUES (nullif(?, 0),?)";
            }

            public void g(k_2 stmt, PurchaseGroupEntity value) {
                stmt.W(1, (long) value.getId());
                // A null result is bound as SQL NULL, so the column may hold NULL.
                String _tmp = converter.purchaseToken(value.getPurchaseGroup());
                if (_tmp == null) {
                    stmt.C0(2);
                } else {
                    stmt.B(2, _tmp);
                }
            }

        };
        this.__preparedStmtOfClear = new m_2(__db) {
            public String d() {
                return "DELETE FROM purchase_group";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The whole list goes in through one insert call. The finally step runs even if that call
     * throws partway.
     */
    protected void store(List<PurchaseGroupEntity> purchases) {
        this.__db.d();
        this.__db.e();

        try {
            this.__insertionAdapterOfPurchaseGroupEntity_1.h(purchases);
            this.__db.E();
        } finally {
            this.__db.i();
        }

    }

    public List<PurchaseGroupEntity> load() {
        // Rows come back in ascending id order. The statement takes no bind arguments.
        l_2 _statement = l_2.c("SELECT * FROM purchase_group ORDER BY id", 0);
        this.__db.d();
        // From here on, the cursor and the statement are released in the finally block, even if a
        // column lookup throws.
        Cursor _cursor = c_2.c(this.__db, _statement, false, null);

        List<PurchaseGroupEntity> _result;
        try {
            int _cursorIndexOfId = z4.b_2.e(_cursor, "id");
            int _cursorIndexOfPurchaseGroup = z4.b_2.e(_cursor, "purchase_group");
            // Sized to the row count, so no regrowth occurs while filling.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmp;
                // A NULL column is passed to the converter as null, not as an empty string.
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
            _cursor.close();
            _statement.o();
        }

        return _result;
    }

    public void clear() {
        this.__db.d();
        k_2 _stmt = this.__preparedStmtOfClear.a();
        this.__db.e();

        try {
            _stmt.E();
            this.__db.E();
        } finally {
            this.__db.i();
            this.__preparedStmtOfClear.f(_stmt);
        }

    }

    /**
     * super.update and everything it calls run inside this single begin/finally bracket.
     */
    public void update(List<PurchaseGroupEntity> items) {
        this.__db.e();

        try {
            super.update(items);
            this.__db.E();
        } finally {
            this.__db.i();
        }

    }
}
