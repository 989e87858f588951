/*
 * Builds the SQLite open helper for a two-table shopping-list schema and hands out one lazily
 * created DAO. On each open, RoomOpenHelper either creates the tables and stores an identity hash
 * in room_master_table, or migrates and then calls onValidateSchema to compare the live tables
 * with the expected columns, foreign keys and indices. onOpen stores the database handle and
 * starts the invalidation tracker before any registered callback runs, so changes to both tables
 * are observed from the start. clearAllTables empties both tables in one transaction, then
 * checkpoints the write-ahead log and vacuums the file.
 */
package de.braletix.app.data.shop.shoppinglist.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.shoppinglist.ShoppingListDao;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shopping-list database (items and their products) at version 3, as Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListDatabase_Impl extends ShoppingListDatabase {
  // Cached DAO instance; volatile so the unlocked null check in shoppingListDao sees an instance
  // fully built by another thread.
  private volatile ShoppingListDao _shoppingListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares the delegate's version with the file's stored version to choose
    // between creating, migrating or just opening; the two hash strings after the delegate are the
    // current and legacy identity hashes it checks against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // id is the primary key and type_id is the only nullable column; is_checked is kept as an
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_items` (`id` TEXT NOT NULL, `type_id` TEXT, `type` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `is_checked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A product row shares its id with the foreign key column, which points at
        // shopping_list_items.type_id with ON DELETE CASCADE, so deleting the referenced item row
        // also deletes the product row while SQLite enforces foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `shop_url` TEXT, `info_text` TEXT, `status` TEXT NOT NULL, `status_text` TEXT NOT NULL, `location_floor` INTEGER, `location_aisle` INTEGER, `location_text` TEXT, `energy_label_text` TEXT, `energy_label_color` TEXT, `energy_label_2021` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `shopping_list_items`(`type_id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 holds the identity hash that later opens compare; INSERT OR
        // REPLACE keeps it a single row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11691ec3021f1327fd32bebe81a0df92')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `shopping_list_items`");
        db.execSQL("DROP TABLE IF EXISTS `products`");
        // mCallbacks is checked for null because callbacks are optional; each one is told that the
        // tables were dropped.
        if (ShoppingListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ShoppingListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ShoppingListDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Registered callbacks run only after createAllTables has built the tables.
        if (ShoppingListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ShoppingListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ShoppingListDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored first so that the tracker set-up and the callbacks below can
        // already use this database.
        ShoppingListDatabase_Impl.this.mDatabase = db;
        ShoppingListDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ShoppingListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ShoppingListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ShoppingListDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops any leftover FTS content-sync triggers after a migration; the tables in this
        // schema are ordinary tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected TableInfo for each table and compares it with TableInfo.read on the
        // live file; the first mismatch returns false with both descriptions, which RoomOpenHelper
        // turns into an exception instead of opening the database.
        final HashMap<String, TableInfo.Column> _columnsShoppingListItems = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, SQL type, not-null flag, position in the primary key (1 for the
        // first key column, 0 for columns outside the key) and default value.
        _columnsShoppingListItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("type_id", new TableInfo.Column("type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets require the live table to have no foreign keys and no indices; adding an
        // index in SQL without adding it here fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListItems = new TableInfo("shopping_list_items", _columnsShoppingListItems, _foreignKeysShoppingListItems, _indicesShoppingListItems);
        final TableInfo _existingShoppingListItems = TableInfo.read(db, "shopping_list_items");
        if (!_infoShoppingListItems.equals(_existingShoppingListItems)) {
          return new RoomOpenHelper.ValidationResult(false, "shopping_list_items.\n"
                  + " Expected:\n" + _infoShoppingListItems + "\n"
                  + " Found:\n" + _existingShoppingListItems);
        }
        // Capacity 13 matches the thirteen product columns put below.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(13);
        _columnsProducts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("shop_url", new TableInfo.Column("shop_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("info_text", new TableInfo.Column("info_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("status_text", new TableInfo.Column("status_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("location_floor", new TableInfo.Column("location_floor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("location_aisle", new TableInfo.Column("location_aisle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("location_text", new TableInfo.Column("location_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("energy_label_text", new TableInfo.Column("energy_label_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("energy_label_color", new TableInfo.Column("energy_label_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("energy_label_2021", new TableInfo.Column("energy_label_2021", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, on-delete action, on-update action, local columns and
        // referenced columns; they must match the FOREIGN KEY clause in createAllTables exactly,
        // or validation fails.
        _foreignKeysProducts.add(new TableInfo.ForeignKey("shopping_list_items", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("type_id")));
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products.\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "11691ec3021f1327fd32bebe81a0df92", "5f86f86110bd2d0dc788d8d3f1cdfdd7");
    // The helper opens the file named in the configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty and only the two named tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shopping_list_items", "products");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets RoomDatabase check that every converter class the DAO needs was supplied when the
    // database was built.
    _typeConvertersMap.put(ShoppingListDao.class, ShoppingListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations, so RoomOpenHelper uses only the migrations given in the configuration.
    return Arrays.asList();
  }

  @Override
  public ShoppingListDao shoppingListDao() {
    // Double-checked locking: a fast unlocked read, then a second check under the lock, so at most
    // one DAO is created per database object.
    if (_shoppingListDao != null) {
      return _shoppingListDao;
    } else {
      synchronized(this) {
        if (_shoppingListDao == null) {
          _shoppingListDao = new ShoppingListDao_Impl(this);
        }
        return _shoppingListDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since this performs
    // writes and a VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so the tables become empty together or, on failure,
      // stay unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shopping_list_items`");
      _db.execSQL("DELETE FROM `products`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log into the main file; VACUUM is skipped while
      // an outer transaction is still open because SQLite refuses to VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
