/*
 * Stores and reads shopping-list items and the products they point to in two SQLite tables, with
 * suspending writes and Flow-based reads. Writes go through two INSERT OR REPLACE adapters and
 * four shared DELETE statements built once in the constructor, and each write runs inside its own
 * transaction. Reads map cursor rows by column name: readItem builds a ShoppingListItemEntity, and
 * readProduct turns nullable column groups back into optional Location and EnergyLabel parts.
 * deleteItem depends on order, removing the product through the item's type_id before removing the
 * item itself.
 */
package de.braletix.app.data.shop.shoppinglist.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.shoppinglist.ShoppingListDao;
import de.braletix.app.data.shop.shoppinglist.db.entity.ProductEntity;
import de.braletix.app.data.shop.shoppinglist.db.entity.ShoppingListItemEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The shopping-list DAO as Room generates it: the items in shopping_list_items, their products in
 * products (stock, location and energy label flattened into columns). Deleting an item deletes its
 * product too, as the products table's cascade from shopping_list_items(type_id) says.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListDao_Impl implements ShoppingListDao {
  // The database that every statement, transaction and Flow here is tied to.
  private final RoomDatabase __db;

  // Binds the thirteen products columns. INSERT OR REPLACE means a row that collides on a key
  // replaces the old one instead of failing.
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  // The same replace-on-conflict insert for the five shopping_list_items columns.
  private final EntityInsertionAdapter<ShoppingListItemEntity> __insertionAdapterOfShoppingListItemEntity;

  // A SharedSQLiteStatement compiles its SQL once and lends the statement out through acquire and
  // release, so each use must release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfClearItems;

  private final SharedSQLiteStatement __preparedStmtOfClearProducts;

  // Only builds the adapters and statements; no SQL runs until a method uses them.
  public ShoppingListDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `products` (`id`,`name`,`image_url`,`shop_url`,`info_text`,`status`,`status_text`,`location_floor`,`location_aisle`,`location_text`,`energy_label_text`,`energy_label_color`,`energy_label_2021`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ProductEntity entity) {
        // Columns 1–3, 6 and 7 use bindString directly, so id, name, imageUrl and the stock text
        // must not be null; the nullable strings go through bindNullable.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getImageUrl());
        bindNullable(statement, 4, entity.getShopUrl());
        bindNullable(statement, 5, entity.getInfoText());
        // Stores the enum constant's name, which readProduct parses back with valueOf. Renaming a
        // Status constant therefore makes existing rows fail to read.
        statement.bindString(6, entity.getStock().getStatus().name());
        statement.bindString(7, entity.getStock().getText());
        final ProductEntity.Location location = entity.getLocation();
        // A missing location becomes three NULLs, and readProduct reads all three being NULL as no
        // location.
        if (location != null) {
          statement.bindLong(8, location.getFloorNumber());
          statement.bindLong(9, location.getAisleNumber());
          statement.bindString(10, location.getText());
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        final ProductEntity.EnergyLabel energyLabel = entity.getEnergyLabel();
        if (energyLabel != null) {
          statement.bindString(11, energyLabel.getText());
          statement.bindString(12, energyLabel.getColor());
          // The boolean is stored as 1 or 0.
          statement.bindLong(13, energyLabel.isLabel2021() ? 1 : 0);
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfShoppingListItemEntity = new EntityInsertionAdapter<ShoppingListItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shopping_list_items` (`id`,`type_id`,`type`,`quantity`,`is_checked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ShoppingListItemEntity entity) {
        statement.bindString(1, entity.getId());
        // type_id may be NULL. Such an item points at no product, and deleteItem then removes only
        // the item.
        bindNullable(statement, 2, entity.getTypeId());
        statement.bindString(3, entity.getType());
        statement.bindLong(4, entity.getQuantity());
        statement.bindLong(5, entity.isChecked() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteProductOfItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reaches the product through the item's type_id. This must run while the item row still
        // exists, or the subquery finds nothing.
        return "DELETE FROM products WHERE id IN (SELECT type_id FROM shopping_list_items WHERE id = ?)";
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM shopping_list_items WHERE id = ?";
      }
    };
    this.__preparedStmtOfClearItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM shopping_list_items";
      }
    };
    this.__preparedStmtOfClearProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM products";
      }
    };
  }

  // Sends null to bindNull, because bindString on Android's SQLite statements rejects a null
  // value.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Inserts the whole list in one transaction, so if any row fails, none of the list is kept.
  // CoroutinesRoom.execute runs the Callable as a suspending call.
  @Override
  public Object insertProducts(final List<ProductEntity> products, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductEntity.insert(products);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same all-or-nothing pattern for items; insertItem below is the single-entity form.
  @Override
  public Object insertItems(final List<ShoppingListItemEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShoppingListItemEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final ShoppingListItemEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShoppingListItemEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the whole products table and emits again whenever the invalidation tracker reports a
  // change to products. The query object is reused for every emission, so it is released only in
  // finalize, when the Callable is collected, and not after each run.
  @Override
  public Flow<List<ProductEntity>> observeProducts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"products"}, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count so the list does not grow while it fills.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readProduct(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like observeProducts, but for shopping_list_items; a change to products alone does not trigger
  // it.
  @Override
  public Flow<List<ShoppingListItemEntity>> observeItems() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shopping_list_items", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"shopping_list_items"}, new Callable<List<ShoppingListItemEntity>>() {
      @Override
      public List<ShoppingListItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds the item whose type_id holds the product id. With several matches, LIMIT 1 without ORDER
  // BY may return any one of them.
  @Override
  public Object findItemByProductId(final String productId, final Continuation<? super ShoppingListItemEntity> $completion) {
    return findItem("SELECT * FROM shopping_list_items WHERE type_id = ? LIMIT 1", productId, $completion);
  }

  @Override
  public Object findItemById(final String id, final Continuation<? super ShoppingListItemEntity> $completion) {
    return findItem("SELECT * FROM shopping_list_items WHERE id = ? LIMIT 1", id, $completion);
  }

  // Shared body of both lookups. It binds the single argument and runs once with a cancellation
  // signal, so a cancelled coroutine can abort the query; it returns null when no row matches. The
  // statement is released right after its one run, unlike in the Flow queries, which keep theirs.
  private Object findItem(final String sql, final String argument, final Continuation<? super ShoppingListItemEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, argument);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShoppingListItemEntity>() {
      @Override
      public ShoppingListItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readItem(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes the item and its product in one transaction, product first. For example, item "a" with
  // type_id "p1" removes product p1 through the subquery, then item a. Swapped, the subquery would
  // find no item and p1 would stay. An unknown id deletes nothing and does not fail.
  @Override
  public Object deleteItem(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _product = __preparedStmtOfDeleteProductOfItem.acquire();
        final SupportSQLiteStatement _item = __preparedStmtOfDeleteItem.acquire();
        // The same id is bound to both statements before the transaction opens, and the outer
        // finally releases both even if beginTransaction throws.
        _product.bindString(1, id);
        _item.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            _product.executeUpdateDelete();
            _item.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteProductOfItem.release(_product);
          __preparedStmtOfDeleteItem.release(_item);
        }
      }
    }, $completion);
  }

  // Empties products, then shopping_list_items, in one transaction, so observers see both tables
  // emptied together rather than one at a time.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _products = __preparedStmtOfClearProducts.acquire();
        final SupportSQLiteStatement _items = __preparedStmtOfClearItems.acquire();
        try {
          __db.beginTransaction();
          try {
            _products.executeUpdateDelete();
            _items.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearProducts.release(_products);
          __preparedStmtOfClearItems.release(_items);
        }
      }
    }, $completion);
  }

  // Looks columns up by name, so the column order of SELECT * does not matter, but a missing
  // column throws. Only type_id is read as nullable, and is_checked is true for any nonzero value.
  private static ShoppingListItemEntity readItem(final Cursor cursor) {
    final int _type = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
    return new ShoppingListItemEntity(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.isNull(_type) ? null : cursor.getString(_type),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "quantity")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_checked")) != 0);
  }

  // Returns null for a SQL NULL instead of reading it as a string.
  private static String nullableString(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // A location exists unless floor, aisle and text are all NULL. Parts left NULL fall back to 0
  // for the numbers, since Android cursors read NULL as 0, and to "" for the text. For example,
  // floor 2 with aisle and text NULL gives Location(2, 0, ""). The energy label likewise exists
  // unless its text and colour are both NULL, and its 2021 flag is false when NULL or 0.
  private static ProductEntity readProduct(final Cursor cursor) {
    final int _floor = CursorUtil.getColumnIndexOrThrow(cursor, "location_floor");
    final int _aisle = CursorUtil.getColumnIndexOrThrow(cursor, "location_aisle");
    final String _locationText = nullableString(cursor, "location_text");
    final ProductEntity.Location _location = cursor.isNull(_floor) && cursor.isNull(_aisle) && _locationText == null
        ? null
        : new ProductEntity.Location(cursor.getInt(_floor), cursor.getInt(_aisle), _locationText == null ? "" : _locationText);
    final String _energyText = nullableString(cursor, "energy_label_text");
    final String _energyColor = nullableString(cursor, "energy_label_color");
    final int _energy2021 = CursorUtil.getColumnIndexOrThrow(cursor, "energy_label_2021");
    final ProductEntity.EnergyLabel _energyLabel = _energyText == null && _energyColor == null
        ? null
        : new ProductEntity.EnergyLabel(_energyText == null ? "" : _energyText, _energyColor == null ? "" : _energyColor,
            !cursor.isNull(_energy2021) && cursor.getInt(_energy2021) != 0);
    return new ProductEntity(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image_url")),
        nullableString(cursor, "shop_url"),
        new ProductEntity.Stock(
            ProductEntity.Stock.Status.valueOf(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "status"))),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "status_text"))),
        _location,
        _energyLabel,
        nullableString(cursor, "info_text"));
  }

  // No type converters are needed, because every column is mapped to a string, an integer or an
  // enum name by hand in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
