/*
 * Room data access for two tables: instore_search, which holds search terms with a last-searched
 * time, and store_sections, which holds sections with an optional location and a list of section
 * ids. Writes go through two INSERT OR REPLACE adapters and two shared DELETE statements, each
 * inside a transaction. Reads acquire a pooled RoomSQLiteQuery, map cursor rows to entities and
 * then release the query. The section id list lives in one text column, encoded and decoded by the
 * shared sectionIdsAdapter. Three methods run InstoreDao's default implementations inside a single
 * Room transaction.
 */
package app.instore;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import de.braletix.app.data.shop.instore.db.entity.InstoreSearchEntity;
import de.braletix.app.data.shop.instore.db.entity.StoreSectionEntity;
import de.braletix.app.data.shop.instore.model.CurrentSection;

import kotlin.jvm.functions.Function1;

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
import androidx.room.util.StringUtil;

import app.sections.SectionIdsAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InstoreSectionDao implements InstoreDao {
    /**
     * Shared codec for the section_ids column. The section insert adapter and every section reader
     * use this same instance, so what encodeSectionIds writes is what decodeSectionIds reads back.
     */
    private final SectionIdsAdapter sectionIdsAdapter = new SectionIdsAdapter();
    /**
     * Every query, transaction and prepared statement in this class runs against this one
     * database.
     */
    private final RoomDatabase database;
    /**
     * Binds an InstoreSearchEntity into the instore_search insert; insertSearch is its only user
     * here.
     */
    private final EntityInsertionAdapter<InstoreSearchEntity> searchInsertAdapter;
    /**
     * Binds a StoreSectionEntity into the store_sections insert; insertStoreSections is its only
     * user here.
     */
    private final EntityInsertionAdapter<StoreSectionEntity> sectionInsertAdapter;
    /**
     * Reusable DELETE statements, used by deleteAllSearches and deleteAllStoreSections
     * respectively.
     */
    private final SharedSQLiteStatement deleteSearchesStatement;
    private final SharedSQLiteStatement deleteSectionsStatement;

    /**
     * Only wires each adapter and statement to the given database; no query runs here.
     */
    public InstoreSectionDao(RoomDatabase database) {
        this.database = database;
        searchInsertAdapter = new EntityInsertionAdapter<InstoreSearchEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, InstoreSearchEntity entity) {
                // Parameter 1 is term, and a null term is bound as SQL NULL rather than passed to
                // bindString.
                if (entity.getTerm() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTerm());
                }
                // Parameter 2, last_searched, is bound as a long.
                statement.bindLong(2, entity.getLastSearched());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique or primary key is overwritten
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `instore_search` (`term`,`last_searched`) VALUES (?,?)";
            }
        };
        sectionInsertAdapter = new EntityInsertionAdapter<StoreSectionEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, StoreSectionEntity entity) {
                // Parameters follow the column order of the INSERT below: 1 id, 2 image_url, 3
                // name, 4 section_ids, 5 is_root, and 6 to 8 the location.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getImageUrl());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // The id list is turned into one string; if the adapter returns null, the column
                // stores NULL.
                String sectionIdsValue = InstoreSectionDao.this.sectionIdsAdapter.encodeSectionIds(entity.getSectionIds());
                if (sectionIdsValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sectionIdsValue);
                }
                // The boolean is stored as 1 or 0, and the readers treat any non-zero value as
                // true.
                statement.bindLong(5, (long) (entity.isRoot() ? 1 : 0));
                StoreSectionEntity.InstoreLocation location = entity.getLocation();
                // A present location fills parameters 6 to 8 from its floor, aisle and text. A
                // missing one leaves all three NULL, which the readers turn back into a null
                // location.
                if (location != null) {
                    statement.bindLong(6, location.getFloorNumber());
                    statement.bindLong(7, location.getAisleNumber());
                    if (location.getText() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, location.getText());
                    }
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a section that conflicts on a unique or primary key replaces
                // the stored row instead of aborting the batch insert.
                return "INSERT OR REPLACE INTO `store_sections` (`id`,`image_url`,`name`,`section_ids`,`is_root`,`location_floor`,`location_aisle`,`location_text`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // SharedSQLiteStatement objects compile once and are reused; each use must pair acquire with
        // release.
        deleteSearchesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM instore_search";
            }
        };
        deleteSectionsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM store_sections";
            }
        };
    }

    /**
     * Room needs no type converters for this DAO; sectionIdsAdapter handles the section id list
     * instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs InstoreDao's default deleteAll inside one Room transaction, so all of its work commits
     * or rolls back together.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return InstoreDao.DefaultImpls.deleteAll(InstoreSectionDao.this, transactionContinuation);
            }
        }, continuation);
    }

    /**
     * Returns a Flow that runs the query when collected and again whenever instore_search changes,
     * emitting the searches newest first.
     */
    @Override
    public Flow<List<InstoreSearchEntity>> getSearches() {
        // This query is acquired once and shared by every rerun of the flow, so call() does not
        // release it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM instore_search ORDER BY last_searched DESC", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"instore_search"}, new Callable<List<InstoreSearchEntity>>() {
            @Override
            public List<InstoreSearchEntity> call() {
                Cursor cursor = DBUtil.query(InstoreSectionDao.this.database, query, false, null);
                List<InstoreSearchEntity> searches;
                try {
                    int termIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term");
                    int lastSearchedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_searched");
                    // The list is sized from the row count; an empty table yields an empty list,
                    // not null.
                    searches = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String term = cursor.isNull(termIndex) ? null : cursor.getString(termIndex);
                        long lastSearched = cursor.getLong(lastSearchedIndex);
                        searches.add(new InstoreSearchEntity(term, lastSearched));
                    }
                } finally {
                    // Closing in finally means a missing-column exception from
                    // getColumnIndexOrThrow still closes the cursor.
                    cursor.close();
                }
                return searches;
            }

            // The shared query goes back to Room's pool only when the garbage collector finalizes
            // this Callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Builds an IN clause with one placeholder per id, binds the ids in list order and maps the
     * matching sections, sorted by name.
     */
    @Override
    public Object getStoreSectionsByIds(List<String> ids, Continuation<? super List<StoreSectionEntity>> continuation) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM store_sections WHERE id IN (");
        int size = ids.size();
        // For ids ["a", "b"] the SQL becomes SELECT * FROM store_sections WHERE id IN (?,?) ORDER
        // BY name ASC, with "a" bound to 1 and "b" to 2.
        StringUtil.appendPlaceholders(builder, size);
        // The argument count must equal the number of placeholders appended, which is size.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ORDER BY name ASC").toString(), size + 0);
        int argIndex = 1;
        for (String id : ids) {
            // A null id is bound as NULL, and under SQL comparison rules NULL never matches a row
            // in IN.
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, id);
            }
            argIndex++;
        }
        // The signal lets cancelling the calling coroutine also cancel the running query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false runs this read without an enclosing transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<StoreSectionEntity>>() {
            @Override
            public List<StoreSectionEntity> call() {
                RoomDatabase db = InstoreSectionDao.this.database;
                RoomSQLiteQuery sectionsQuery = query;
                StoreSectionEntity.InstoreLocation location = null;
                Cursor cursor = DBUtil.query(db, sectionsQuery, false, null);
                List<StoreSectionEntity> sections;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sectionIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_ids");
                    int isRootIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_root");
                    int floorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_floor");
                    int aisleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_aisle");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_text");
                    sections = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String sectionIdsValue = cursor.isNull(sectionIdsIndex) ? null : cursor.getString(sectionIdsIndex);
                        // The stored text, possibly null, is turned back into the id list by the
                        // same adapter that wrote it.
                        List<String> sectionIds = InstoreSectionDao.this.sectionIdsAdapter.decodeSectionIds(sectionIdsValue);
                        boolean isRoot = cursor.getInt(isRootIndex) != 0;
                        // A location is built when at least one of its three columns is non-null,
                        // so floor 2 with aisle and text NULL still yields a location. Only all
                        // three NULL gives a null location, which matches how bind writes a
                        // missing one.
                        if (!cursor.isNull(floorIndex) || !cursor.isNull(aisleIndex) || !cursor.isNull(textIndex)) {
                            int floor = cursor.getInt(floorIndex);
                            int aisle = cursor.getInt(aisleIndex);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            location = new StoreSectionEntity.InstoreLocation(floor, aisle, text);
                        }
                        sections.add(new StoreSectionEntity(id, imageUrl, location, name, sectionIds, isRoot));
                        // Resetting the location after each row stops one row's location from
                        // carrying over to a later row that has none.
                        location = null;
                    }
                } finally {
                    cursor.close();
                    // The query is used once, so it returns to Room's pool as soon as the cursor
                    // closes, even if the row mapping threw.
                    query.release();
                }
                return sections;
            }
        }, continuation);
    }

    /**
     * Runs InstoreDao's default getCurrentSection for sectionId inside one Room transaction.
     */
    @Override
    public Object getCurrentSection(String sectionId, Continuation<? super CurrentSection> continuation) {
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super CurrentSection>, Object>() {
            @Override
            public Object invoke(Continuation<? super CurrentSection> transactionContinuation) {
                return InstoreDao.DefaultImpls.getCurrentSection(InstoreSectionDao.this, sectionId, transactionContinuation);
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one search in its own transaction. If the insert throws, endTransaction
     * runs without setTransactionSuccessful and the write is rolled back.
     */
    @Override
    public Object insertSearch(InstoreSearchEntity search, Continuation<? super Unit> continuation) {
        // true marks this callable as a transactional write.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                InstoreSectionDao.this.database.beginTransaction();
                try {
                    InstoreSectionDao.this.searchInsertAdapter.insert(search);
                    InstoreSectionDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InstoreSectionDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every store section. The shared statement is acquired before the transaction and
     * released in finally after it ends, so it goes back to the pool even when the delete throws.
     */
    @Override
    public Object deleteAllStoreSections(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = InstoreSectionDao.this.deleteSectionsStatement.acquire();
                InstoreSectionDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    InstoreSectionDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InstoreSectionDao.this.database.endTransaction();
                    InstoreSectionDao.this.deleteSectionsStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getStoreSections(Continuation<? super List<StoreSectionEntity>> continuation) {
        // The query takes no arguments, so it is acquired with a count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM store_sections WHERE is_root = 1 ORDER BY name ASC", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<StoreSectionEntity>>() {
            @Override
            public List<StoreSectionEntity> call() {
                RoomDatabase db = InstoreSectionDao.this.database;
                RoomSQLiteQuery sectionsQuery = query;
                StoreSectionEntity.InstoreLocation location = null;
                Cursor cursor = DBUtil.query(db, sectionsQuery, false, null);
                List<StoreSectionEntity> sections;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sectionIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_ids");
                    int isRootIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_root");
                    int floorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_floor");
                    int aisleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_aisle");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_text");
                    sections = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String sectionIdsValue = cursor.isNull(sectionIdsIndex) ? null : cursor.getString(sectionIdsIndex);
                        List<String> sectionIds = InstoreSectionDao.this.sectionIdsAdapter.decodeSectionIds(sectionIdsValue);
                        boolean isRoot = cursor.getInt(isRootIndex) != 0;
                        if (!cursor.isNull(floorIndex) || !cursor.isNull(aisleIndex) || !cursor.isNull(textIndex)) {
                            int floor = cursor.getInt(floorIndex);
                            int aisle = cursor.getInt(aisleIndex);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            location = new StoreSectionEntity.InstoreLocation(floor, aisle, text);
                        }
                        sections.add(new StoreSectionEntity(id, imageUrl, location, name, sectionIds, isRoot));
                        location = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return sections;
            }
        }, continuation);
    }

    /**
     * Uses the same acquire, transaction and release order as deleteAllStoreSections, applied to
     * instore_search.
     */
    @Override
    public Object deleteAllSearches(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = InstoreSectionDao.this.deleteSearchesStatement.acquire();
                InstoreSectionDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    InstoreSectionDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InstoreSectionDao.this.database.endTransaction();
                    InstoreSectionDao.this.deleteSearchesStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one transaction, so a failure on any element rolls back every row
     * written before it.
     */
    @Override
    public Object insertStoreSections(List<StoreSectionEntity> sections, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                InstoreSectionDao.this.database.beginTransaction();
                try {
                    InstoreSectionDao.this.sectionInsertAdapter.insert(sections);
                    InstoreSectionDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InstoreSectionDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs InstoreDao's default replaceStoreSections inside one Room transaction, so all of its
     * work commits or rolls back together.
     */
    @Override
    public Object replaceStoreSections(List<StoreSectionEntity> sections, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return InstoreDao.DefaultImpls.replaceStoreSections(InstoreSectionDao.this, sections, transactionContinuation);
            }
        }, continuation);
    }

    /**
     * Looks up one section by id and returns null when no row matches; only the first row is read.
     */
    @Override
    public Object getStoreSection(String id, Continuation<? super StoreSectionEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM store_sections WHERE id = ?", 1);
        // A null id is bound as NULL; since id = NULL is never true in SQL, the result is then
        // null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<StoreSectionEntity>() {
            @Override
            public StoreSectionEntity call() {
                RoomDatabase db = InstoreSectionDao.this.database;
                RoomSQLiteQuery sectionQuery = query;
                // notRoot and missingText are never reassigned and only serve as the false and
                // null fallbacks below.
                boolean notRoot = false;
                String missingText = null;
                StoreSectionEntity entity = null;
                Cursor cursor = DBUtil.query(db, sectionQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sectionIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_ids");
                    int isRootIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_root");
                    int floorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_floor");
                    int aisleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_aisle");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_text");
                    // moveToFirst returns false for an empty result, which leaves entity null.
                    if (cursor.moveToFirst()) {
                        String sectionId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String sectionIdsValue = cursor.isNull(sectionIdsIndex) ? null : cursor.getString(sectionIdsIndex);
                        List<String> sectionIds = InstoreSectionDao.this.sectionIdsAdapter.decodeSectionIds(sectionIdsValue);
                        boolean isRoot = cursor.getInt(isRootIndex) != 0 ? true : notRoot;
                        StoreSectionEntity.InstoreLocation location;
                        // Location is null only when floor, aisle and text are all NULL, the same
                        // rule the list readers use.
                        if (cursor.isNull(floorIndex) && cursor.isNull(aisleIndex) && cursor.isNull(textIndex)) {
                            location = null;
                        } else {
                            int floor = cursor.getInt(floorIndex);
                            int aisle = cursor.getInt(aisleIndex);
                            String text = !cursor.isNull(textIndex) ? cursor.getString(textIndex) : missingText;
                            location = new StoreSectionEntity.InstoreLocation(floor, aisle, text);
                        }
                        entity = new StoreSectionEntity(sectionId, imageUrl, location, name, sectionIds, isRoot);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return entity;
            }
        }, continuation);
    }
}
