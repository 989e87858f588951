package de.braletix.app.data.favorite.queue.db;

import androidx.room.j_2;
import androidx.room.l0_2;
import androidx.room.q_2;

import b5.g_2;
import b5.h_2;

import app.favorite.queue2.QueueRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteQueueDatabase_Impl extends FavoriteQueueDatabase {
  // Volatile so a thread that reads it outside the lock in queueDao sees a fully built instance.
  private volatile QueueRepository queueDao;

  @Override
  protected h_2 h(j_2 config) {
    final l0_2 _openCallback = new l0_2(config, new l0_2.a_2(2) {
      @Override
      public void a(g_2 db) {
        // AUTOINCREMENT makes SQLite never reuse an id, even after deletes, so ids grow with
        // insertion order and the id-ordered peek stays first in, first out. These columns must
        // match the expected set built in g below.
        db.y("CREATE TABLE IF NOT EXISTS `favorite_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinboard_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `action` TEXT NOT NULL, `try_count` INTEGER NOT NULL)");
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash here and the first string passed with the callback must be the same value and
        // must change together with the schema. OR REPLACE on the fixed id keeps a single row
        // however often this runs.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48343c8b7b67b99ba0bb05025964640e')");
      }

      @Override
      public void b(g_2 db) {
        db.y("DROP TABLE IF EXISTS `favorite_actions`");
        // g may be null, so each loop over it is guarded.
        if (FavoriteQueueDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = FavoriteQueueDatabase_Impl.this.g.size(); _i < _size; _i++) {
            FavoriteQueueDatabase_Impl.this.g.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(g_2 db) {
        if (FavoriteQueueDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = FavoriteQueueDatabase_Impl.this.g.size(); _i < _size; _i++) {
            FavoriteQueueDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // a is assigned before x and the callbacks are called; keep this order if either of them
        // reads a.
        FavoriteQueueDatabase_Impl.this.a = db;
        FavoriteQueueDatabase_Impl.this.x(db);
        if (FavoriteQueueDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = FavoriteQueueDatabase_Impl.this.g.size(); _i < _size; _i++) {
            FavoriteQueueDatabase_Impl.this.g.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        z4.c_2.b(db);
      }

      // Compares the existing table against the expected schema of the entity
      @Override
      protected l0_2.b_2 g(g_2 db) {
        final HashMap<String, z4.g_2.a_2> _columnsFavoriteActions = new HashMap<String, z4.g_2.a_2>(5);
        _columnsFavoriteActions.put("id", new z4.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteActions.put("pinboard_id", new z4.g_2.a_2("pinboard_id", "TEXT", true, 0, null, 1));
        _columnsFavoriteActions.put("content_id", new z4.g_2.a_2("content_id", "TEXT", true, 0, null, 1));
        _columnsFavoriteActions.put("action", new z4.g_2.a_2("action", "TEXT", true, 0, null, 1));
        _columnsFavoriteActions.put("try_count", new z4.g_2.a_2("try_count", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected; the existing table is compared against these
        // empty sets too.
        final HashSet<z4.g_2.b_2> _foreignKeysFavoriteActions = new HashSet<z4.g_2.b_2>(0);
        final HashSet<z4.g_2.d_2> _indicesFavoriteActions = new HashSet<z4.g_2.d_2>(0);
        final z4.g_2 _infoFavoriteActions = new z4.g_2("favorite_actions", _columnsFavoriteActions, _foreignKeysFavoriteActions, _indicesFavoriteActions);
        final z4.g_2 _existingFavoriteActions = z4.g_2.a(db, "favorite_actions");
        if (!_infoFavoriteActions.equals(_existingFavoriteActions)) {
          return new l0_2.b_2(false, "favorite_actions(de.braletix.app.data.favorite.queue.db.QueueEntry).\n"
                  + " Expected:\n" + _infoFavoriteActions + "\n"
                  + " Found:\n" + _existingFavoriteActions);
        }
        return new l0_2.b_2(true, null);
      }
    }, "48343c8b7b67b99ba0bb05025964640e", "2fc5c1e3af7ee7e427274968d7b0ca9e");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "favorite_actions");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QueueRepository.class, FavoriteQueueDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends y4.a_2>> p() {
    final HashSet<Class<? extends y4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<y4.b_2> j(Map<Class<? extends y4.a_2>, y4.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public QueueRepository queueDao() {
    // Double-checked locking: the lock is taken only while the field is still null, and the second
    // check inside it means at most one instance is ever created.
    if (queueDao != null) {
      return queueDao;
    } else {
      synchronized(this) {
        if(queueDao == null) {
          queueDao = new FavoriteQueueDaoImpl(this);
        }
        return queueDao;
      }
    }
  }
}
