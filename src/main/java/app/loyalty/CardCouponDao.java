/*
 * Stores loyalty cards of three kinds and coupons in a Room SQLite database, and reads them back
 * either as one-off results or as coroutine flows. Writers bind each entity's fields, flatten
 * nested objects and the store-id list into plain columns, and run INSERT OR REPLACE or a
 * whole-table DELETE inside a transaction. Readers map rows back and rebuild a nested object only
 * when at least one of its columns is not NULL. Every writer and reader of a store_ids column
 * shares the converter field, so its encode and decode steps must stay inverse. Three overrides
 * run a superclass call inside one transaction, so its steps commit or roll back together.
 */
package app.loyalty;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.braletix.app.data.loyalty.model.CouponEntity;
import de.braletix.app.data.loyalty.model.CustomerCardEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * The concrete LoyaltyStore, backed by one RoomDatabase. The constructor builds each insertion
 * adapter and delete statement once, and every call after that reuses them, so they must be ready
 * before any other method runs.
 */
public final class CardCouponDao extends LoyaltyStore {
    /**
     * The database on which every transaction, blocking query and flow in this class runs.
     * Transactions opened here always end in a finally block, so a throwing write never leaves one
     * open.
     */
    private final RoomDatabase database;
    /**
     * Insertion adapters, one per table. Each adapter pairs an INSERT OR REPLACE text with a bind
     * method, and the bind method must fill the slots in exactly the column order the text lists.
     */
    private final EntityInsertionAdapter<CustomerCardEntity.EmployeeCardEntity> employeeCardInsertion;
    private final EntityInsertionAdapter<CustomerCardEntity.LoyaltyCardEntity> loyaltyCardInsertion;
    private final EntityInsertionAdapter<CustomerCardEntity.GarviLioCardEntity> garviLioCardInsertion;
    private final EntityInsertionAdapter<CouponEntity> couponInsertion;
    /**
     * Shared delete statements, each of which empties one whole table. Each acquire is paired with
     * a release in a finally block, so the compiled statement can be handed out again on the next
     * call.
     */
    private final SharedSQLiteStatement deleteEmployeeCardsQuery;
    private final SharedSQLiteStatement deleteLoyaltyCardsQuery;
    private final SharedSQLiteStatement deleteGarviLioCardsQuery;
    private final SharedSQLiteStatement deleteCouponsQuery;
    /**
     * Turns a List<String> of store ids into the single text value kept in a store_ids column, and
     * turns that text back into a list. A null from encodeStoreIds is bound as SQL NULL, and a
     * NULL column is passed to decodeStoreIds as null.
     */
    private final StoreIdsConverter converter = new StoreIdsConverter();

    /**
     * Reports an empty list of type converters that must be supplied from outside; the only
     * converter used here is the one this DAO builds itself in the converter field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Wires each adapter and delete statement to the given database. No SQL runs here; each
     * statement is compiled by the library when it is first acquired.
     */
    public CardCouponDao(final RoomDatabase __db) {
        this.database = __db;
        // Fills slot 1 with market_customer_number and slot 2 with card_id. Each null field is
        // bound with bindNull, because Android's bindString does not accept null.
        this.employeeCardInsertion = new EntityInsertionAdapter<CustomerCardEntity.EmployeeCardEntity>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                         final CustomerCardEntity.EmployeeCardEntity entity) {
                if (entity.getMarketCustomerNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMarketCustomerNumber());
                }
                if (entity.getCardId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCardId());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that a row clashing with an existing unique or primary key
                // replaces the old row instead of failing, so saving the same card again
                // overwrites it.
                return "INSERT OR REPLACE INTO `employee_card` (`market_customer_number`,`card_id`) VALUES (?,?)";
            }
        };
        // Fills four slots in the order of the loyalty_card column list: customer number, card id,
        // encoded store ids, and redeemed card id.
        this.loyaltyCardInsertion = new EntityInsertionAdapter<CustomerCardEntity.LoyaltyCardEntity>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                         final CustomerCardEntity.LoyaltyCardEntity entity) {
                if (entity.getMarketCustomerNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMarketCustomerNumber());
                }
                if (entity.getCardId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCardId());
                }
                // The whole store-id list becomes one text value for slot 3. If the converter
                // returns null, the column is written as NULL.
                final String _tmp = converter.encodeStoreIds(entity.getStoreIds());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // The redeemed card id goes into the last slot. A null id is bound as NULL in the
                // same way as the other strings.
                if (entity.getRedeemedCustomerCardId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRedeemedCustomerCardId());
                }
            }

            @Override
            public String createQuery() {
                // The column list and the four placeholders must stay in step with the bind order
                // above; a shifted slot would store values in the wrong columns without any error.
                return "INSERT OR REPLACE INTO `loyalty_card` (`market_customer_number`,`card_id`,`store_ids`,`redeemed_customer_card_id`) VALUES (?,?,?,?)";
            }
        };
        // Flattens a card and its two optional nested objects into eleven slots: id, store ids,
        // three processed columns, then six pending columns, of which the last four belong to the
        // pending link.
        this.garviLioCardInsertion = new EntityInsertionAdapter<CustomerCardEntity.GarviLioCardEntity>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                         final CustomerCardEntity.GarviLioCardEntity entity) {
                // The id is bound as a number with no null check. The nullif in the query turns an
                // id of 0 into NULL before the insert.
                statement.bindLong(1, entity.getId());
                // The store ids are encoded into slot 2 with the same converter that the reader
                // uses in streamGarviLioCards.
                final String _tmp = converter.encodeStoreIds(entity.getStoreIds());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // ProcessedLegitimationInfo fills slots 3 to 5. When the object is null, all three
                // slots are NULL, and the reader then rebuilds it as null, so a missing object
                // survives the round trip.
                final CustomerCardEntity.GarviLioCardEntity.ProcessedLegitimationInfo _tmpProcessedLegitimationInfo = entity.getProcessedLegitimationInfo();
                if (_tmpProcessedLegitimationInfo != null) {
                    if (_tmpProcessedLegitimationInfo.getMarketCustomerNumber() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _tmpProcessedLegitimationInfo.getMarketCustomerNumber());
                    }
                    if (_tmpProcessedLegitimationInfo.getCardId() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmpProcessedLegitimationInfo.getCardId());
                    }
                    if (_tmpProcessedLegitimationInfo.getDiscountText() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmpProcessedLegitimationInfo.getDiscountText());
                    }
                } else {
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                }
                // PendingLegitimationInfo fills slots 6 and 7 directly, and its nested link fills
                // slots 8 to 11. Each level checks for null separately, so a pending entry without
                // a link still stores its title and description.
                final CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo _tmpPendingLegitimationInfo = entity.getPendingLegitimationInfo();
                if (_tmpPendingLegitimationInfo != null) {
                    if (_tmpPendingLegitimationInfo.getTitle() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpPendingLegitimationInfo.getTitle());
                    }
                    if (_tmpPendingLegitimationInfo.getDescription() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpPendingLegitimationInfo.getDescription());
                    }
                    // The link's title, target URL, icon URL and style map to slots 8 to 11. A
                    // null link writes four NULLs, and the reader turns those back into a null
                    // link.
                    final CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo.LinkEntity _tmpLink = _tmpPendingLegitimationInfo.getLink();
                    if (_tmpLink != null) {
                        if (_tmpLink.getTitle() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, _tmpLink.getTitle());
                        }
                        if (_tmpLink.getTargetUrl() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindString(9, _tmpLink.getTargetUrl());
                        }
                        if (_tmpLink.getIconUrl() == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, _tmpLink.getIconUrl());
                        }
                        if (_tmpLink.getStyle() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, _tmpLink.getStyle());
                        }
                    } else {
                        statement.bindNull(8);
                        statement.bindNull(9);
                        statement.bindNull(10);
                        statement.bindNull(11);
                    }
                } else {
                    // With no pending info, all six pending columns are NULL, including the four
                    // link columns. On reading, this gives a null PendingLegitimationInfo.
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) gives NULL when the bound id equals 0 and gives the id otherwise.
                // For example, id 7 is stored as 7 and id 0 is inserted as NULL.
                return "INSERT OR REPLACE INTO `business_loyalty_card` (`id`,`store_ids`,`processed_market_customer_number`,`processed_card_id`,`processed_discount_text`,`pending_title`,`pending_description`,`pending_link_title`,`pending_link_target`,`pending_link_icon`,`pending_link_style`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a coupon into nineteen slots: ten plain strings, the encoded store ids, the
        // unlimited flag, then seven info-box columns, which include two icon-link and two link
        // columns.
        this.couponInsertion = new EntityInsertionAdapter<CouponEntity>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                         final CouponEntity entity) {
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
                if (entity.getImageTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImageTitle());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSubtitle());
                }
                if (entity.getValidFrom() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getValidFrom());
                }
                if (entity.getValidUntil() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getValidUntil());
                }
                if (entity.getOnlineCouponCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getOnlineCouponCode());
                }
                if (entity.getStoreCouponCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getStoreCouponCode());
                }
                if (entity.getConditionsOfParticipation() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getConditionsOfParticipation());
                }
                // The store ids become slot 11 through the shared converter. A null result is
                // written as NULL.
                final String _tmp = converter.encodeStoreIds(entity.getStoreIds());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp);
                }
                // The boolean is stored as 1 or 0. The readers treat any nonzero value as true, so
                // true is written as 1 and read back as true.
                final int _tmp_1 = entity.isUnlimited() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                // The info box is flattened into slots 13 to 19. Its text, color and image fill 13
                // to 15, the icon link fills 16 and 17, and the link fills 18 and 19.
                final CouponEntity.InfoBoxEntity _tmpInfoBox = entity.getInfoBox();
                if (_tmpInfoBox != null) {
                    if (_tmpInfoBox.getText() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpInfoBox.getText());
                    }
                    if (_tmpInfoBox.getColor() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpInfoBox.getColor());
                    }
                    if (_tmpInfoBox.getImageUrl() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpInfoBox.getImageUrl());
                    }
                    // A null icon link writes NULL to both of its slots. The reader then returns
                    // null for the icon link only if both of those columns are NULL.
                    final CouponEntity.InfoBoxEntity.IconLinkEntity _tmpIconLink = _tmpInfoBox.getIconLink();
                    if (_tmpIconLink != null) {
                        if (_tmpIconLink.getIcon() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, _tmpIconLink.getIcon());
                        }
                        if (_tmpIconLink.getTargetUrl() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _tmpIconLink.getTargetUrl());
                        }
                    } else {
                        statement.bindNull(16);
                        statement.bindNull(17);
                    }
                    // A null link writes NULL to slots 18 and 19, which mirrors the two-column
                    // null test used when reading.
                    final CouponEntity.InfoBoxEntity.LinkEntity _tmpLink = _tmpInfoBox.getLink();
                    if (_tmpLink != null) {
                        if (_tmpLink.getTitle() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, _tmpLink.getTitle());
                        }
                        if (_tmpLink.getTargetUrl() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, _tmpLink.getTargetUrl());
                        }
                    } else {
                        statement.bindNull(18);
                        statement.bindNull(19);
                    }
                } else {
                    // With no info box, all seven columns are NULL, which is exactly the case the
                    // readers map back to a null InfoBoxEntity.
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
            }

            @Override
            public String createQuery() {
                // Nineteen columns and nineteen placeholders; their order must match the bind
                // slots above one for one.
                return "INSERT OR REPLACE INTO `coupons` (`id`,`image_url`,`image_title`,`title`,`subtitle`,`valid_from`,`valid_until`,`online_coupon_code`,`store_coupon_code`,`conditions_of_participation`,`store_ids`,`is_unlimited`,`info_box_text`,`info_box_color`,`info_box_image`,`info_box_icon_link_icon`,`info_box_icon_link_target`,`info_box_link_title`,`info_box_link_target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes every row of employee_card. There is no WHERE clause, so the table is emptied
        // completely.
        this.deleteEmployeeCardsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM employee_card";
                return _query;
            }
        };
        // Deletes every row of loyalty_card.
        this.deleteLoyaltyCardsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM loyalty_card";
                return _query;
            }
        };
        // Deletes every row of business_loyalty_card.
        this.deleteGarviLioCardsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM business_loyalty_card";
                return _query;
            }
        };
        // Deletes every row of coupons.
        this.deleteCouponsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coupons";
                return _query;
            }
        };
    }

    /**
     * Upserts one row into business_loyalty_card in its own transaction. If the insert throws,
     * endTransaction runs without the success mark and the write is rolled back.
     */
    @Override
    protected void showGarviLioCard(final CustomerCardEntity.GarviLioCardEntity card) {
        // Throws if a blocking call is made from inside a suspending Room transaction on the wrong
        // thread, where beginTransaction could otherwise deadlock.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.garviLioCardInsertion.insert(card);
            // The success mark must come after the insert and before endTransaction; only then
            // does endTransaction commit instead of rolling back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Upserts one row into employee_card in its own transaction, following the same begin, mark
     * and end pattern as showGarviLioCard.
     */
    @Override
    protected void showEmployeeCard(final CustomerCardEntity.EmployeeCardEntity card) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.employeeCardInsertion.insert(card);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Upserts one row into loyalty_card in its own transaction, so the store ids and the redeemed
     * id are written together or not at all.
     */
    @Override
    protected void showLoyaltyCard(final CustomerCardEntity.LoyaltyCardEntity card) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.loyaltyCardInsertion.insert(card);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking lookup of one coupon by id on the calling thread. It returns null when no row
     * matches. A null id is bound as NULL, and because id = NULL is never true in SQL, that case
     * also returns null.
     */
    @Override
    public CouponEntity getCoupon(final String id) {
        final String _sql = "SELECT * FROM coupons WHERE id = ? LIMIT 1";
        // Takes a pooled query with one argument slot. It must be released exactly once, which the
        // finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query right away and returns a cursor. The cursor must be closed on every path,
        // including an exception while mapping.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Looks up all nineteen column indexes once, before any row is read. A column missing
            // from the result fails here with an exception instead of yielding wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
            final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_until");
            final int _cursorIndexOfOnlineCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "online_coupon_code");
            final int _cursorIndexOfStoreCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "store_coupon_code");
            final int _cursorIndexOfConditionsOfParticipation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_of_participation");
            final int _cursorIndexOfStoreIds = CursorUtil.getColumnIndexOrThrow(_cursor, "store_ids");
            final int _cursorIndexOfIsUnlimited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlimited");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_text");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_color");
            // The _1 suffix keeps info_box_image apart from the top-level image_url index, because
            // both map to a field called imageUrl.
            final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_image");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_icon_link_icon");
            final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_icon_link_target");
            final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_link_title");
            final int _cursorIndexOfTargetUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_link_target");
            final CouponEntity _result;
            // LIMIT 1 yields at most one row. When moveToFirst is false, the table has no matching
            // coupon and the result is null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                // Each nullable text column is checked with isNull before getString, so a NULL
                // stays a Java null in the entity.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpImageTitle;
                if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                    _tmpImageTitle = null;
                } else {
                    _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSubtitle;
                if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                final String _tmpValidFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                    _tmpValidFrom = null;
                } else {
                    _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }
                final String _tmpValidUntil;
                if (_cursor.isNull(_cursorIndexOfValidUntil)) {
                    _tmpValidUntil = null;
                } else {
                    _tmpValidUntil = _cursor.getString(_cursorIndexOfValidUntil);
                }
                final String _tmpOnlineCouponCode;
                if (_cursor.isNull(_cursorIndexOfOnlineCouponCode)) {
                    _tmpOnlineCouponCode = null;
                } else {
                    _tmpOnlineCouponCode = _cursor.getString(_cursorIndexOfOnlineCouponCode);
                }
                final String _tmpStoreCouponCode;
                if (_cursor.isNull(_cursorIndexOfStoreCouponCode)) {
                    _tmpStoreCouponCode = null;
                } else {
                    _tmpStoreCouponCode = _cursor.getString(_cursorIndexOfStoreCouponCode);
                }
                final String _tmpConditionsOfParticipation;
                if (_cursor.isNull(_cursorIndexOfConditionsOfParticipation)) {
                    _tmpConditionsOfParticipation = null;
                } else {
                    _tmpConditionsOfParticipation = _cursor.getString(_cursorIndexOfConditionsOfParticipation);
                }
                // The raw store_ids text, or null, goes straight to decodeStoreIds. What an empty
                // or null value decodes to is left to the converter.
                final List<String> _tmpStoreIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStoreIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStoreIds);
                }
                _tmpStoreIds = this.converter.decodeStoreIds(_tmp);
                final boolean _tmpIsUnlimited;
                final int _tmp_1;
                // is_unlimited is read as an integer and compared with zero, which undoes the 1 or
                // 0 written by couponInsertion.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlimited);
                _tmpIsUnlimited = _tmp_1 != 0;
                final CouponEntity.InfoBoxEntity _tmpInfoBox;
                // The info box is null only when all seven of its columns are NULL. For example,
                // info_box_text set to a value with the other six NULL gives an InfoBoxEntity with
                // that text and with a null icon link and a null link.
                if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfTargetUrl) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                    _tmpInfoBox = null;
                } else {
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final String _tmpColor;
                    if (_cursor.isNull(_cursorIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    }
                    final String _tmpImageUrl_1;
                    if (_cursor.isNull(_cursorIndexOfImageUrl_1)) {
                        _tmpImageUrl_1 = null;
                    } else {
                        _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl_1);
                    }
                    final CouponEntity.InfoBoxEntity.IconLinkEntity _tmpIconLink;
                    // The icon link is rebuilt when either of its two columns holds a value. Only
                    // both being NULL gives null.
                    if (_cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfTargetUrl)) {
                        _tmpIconLink = null;
                    } else {
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpTargetUrl;
                        if (_cursor.isNull(_cursorIndexOfTargetUrl)) {
                            _tmpTargetUrl = null;
                        } else {
                            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                        }
                        _tmpIconLink = new CouponEntity.InfoBoxEntity.IconLinkEntity(_tmpIcon, _tmpTargetUrl);
                    }
                    final CouponEntity.InfoBoxEntity.LinkEntity _tmpLink;
                    // The same two-column test applies to the info-box link: title or target
                    // present means a LinkEntity, with the missing side left null.
                    if (_cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                        _tmpLink = null;
                    } else {
                        final String _tmpTitle_1;
                        if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                            _tmpTitle_1 = null;
                        } else {
                            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                        }
                        final String _tmpTargetUrl_1;
                        if (_cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                            _tmpTargetUrl_1 = null;
                        } else {
                            _tmpTargetUrl_1 = _cursor.getString(_cursorIndexOfTargetUrl_1);
                        }
                        _tmpLink = new CouponEntity.InfoBoxEntity.LinkEntity(_tmpTitle_1, _tmpTargetUrl_1);
                    }
                    _tmpInfoBox = new CouponEntity.InfoBoxEntity(_tmpText, _tmpColor, _tmpImageUrl_1, _tmpIconLink, _tmpLink);
                }
                // The constructor arguments follow the entity's field order, not the column order.
                // Swapping two String arguments would compile but mix up the fields.
                _result = new CouponEntity(_tmpId, _tmpImageUrl, _tmpImageTitle, _tmpTitle, _tmpSubtitle, _tmpValidFrom, _tmpValidUntil, _tmpOnlineCouponCode, _tmpStoreCouponCode, _tmpConditionsOfParticipation, _tmpStoreIds, _tmpIsUnlimited, _tmpInfoBox);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, so
            // neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Upserts the whole list in one transaction: either every coupon is written or, if any insert
     * throws, none are. An empty list commits an empty transaction.
     */
    @Override
    public void saveCoupons(final List<CouponEntity> coupons) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.couponInsertion.insert(coupons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the business_loyalty_card table inside a transaction. Observers of that table, such
     * as streamGarviLioCards, are then notified and re-query.
     */
    @Override
    protected void clearCoupons() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and is released only
        // after endTransaction, in the finally block, so it is returned even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = this.deleteGarviLioCardsQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteGarviLioCardsQuery.release(_stmt);
        }
    }

    /**
     * Empties the coupons table inside a transaction. Collectors of streamCoupon and streamCoupons
     * then re-query and see null or an empty list.
     */
    @Override
    public void fetchCoupons() {
        this.database.assertNotSuspendingTransaction();
        // Reuses the shared coupon-delete statement. Its release in the finally block makes it
        // available for the next call.
        final SupportSQLiteStatement _stmt = this.deleteCouponsQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteCouponsQuery.release(_stmt);
        }
    }

    /**
     * Runs the superclass's refresh inside one transaction, so every write it makes through this
     * DAO commits together or, if it throws, is rolled back together.
     */
    @Override
    public void refreshAll() {
        this.database.beginTransaction();
        try {
            // Nested beginTransaction calls inside the superclass join this outer transaction.
            // Their writes become final only when the outer one is marked successful and ended.
            super.refreshAll();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the loyalty_card table inside a transaction, using the shared delete statement.
     */
    @Override
    protected void clearLoyaltyCards() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteLoyaltyCardsQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLoyaltyCardsQuery.release(_stmt);
        }
    }

    /**
     * Empties the employee_card table inside a transaction, using the shared delete statement.
     */
    @Override
    protected void clearEmployeeCards() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteEmployeeCardsQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteEmployeeCardsQuery.release(_stmt);
        }
    }

    /**
     * Wraps the superclass's setCoupons in one transaction, so its delete and insert steps, if it
     * makes them through this DAO, are never seen half done.
     */
    @Override
    public void setCoupons(List<CouponEntity> coupons) {
        this.database.beginTransaction();
        try {
            super.setCoupons(coupons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the superclass's setCustomerCard in one transaction, so whatever clearing and
     * inserting it does across the card tables commits as a unit.
     */
    @Override
    public void setCustomerCard(CustomerCardEntity card) {
        this.database.beginTransaction();
        try {
            super.setCustomerCard(card);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a flow that emits the single business_loyalty_card row, or null when the table is
     * empty. It emits again whenever that table is changed through this database.
     */
    @Override
    protected Flow<CustomerCardEntity.GarviLioCardEntity> streamGarviLioCards() {
        final String _sql = "SELECT * FROM business_loyalty_card LIMIT 1";
        // The query is acquired once, when the flow is built. Every re-run reuses it, so it is not
        // released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means each re-query runs outside a transaction. The table array lists the only
        // table whose changes retrigger the callable.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"business_loyalty_card"}, new Callable<CustomerCardEntity.GarviLioCardEntity>() {
            @Override
            public CustomerCardEntity.GarviLioCardEntity call() {
                final String _tmp;
                final String _tmp_1;
                final String _tmp_2;
                final String _tmp_3;
                final String _tmp_4;
                final String _tmp_5;
                final String _tmp_6;
                final String _tmp_7;
                final String _tmp_8;
                final CustomerCardEntity.GarviLioCardEntity _result;
                // Each call opens a fresh cursor on the shared statement, reads at most one row,
                // and closes that cursor in the finally block.
                final Cursor _cursor = DBUtil.query(CardCouponDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStoreIds = CursorUtil.getColumnIndexOrThrow(_cursor, "store_ids");
                    final int _cursorIndexOfProcessedMarketCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_market_customer_number");
                    final int _cursorIndexOfProcessedCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_card_id");
                    final int _cursorIndexOfProcessedDiscountText = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_discount_text");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_description");
                    final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_link_title");
                    final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_link_target");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_link_icon");
                    final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_link_style");
                    // An empty table makes moveToFirst return false and the flow emit null rather
                    // than throw.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // The id is read as an int with no NULL check, which mirrors the way it
                        // was bound as a number.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final List<String> _tmpStoreIds;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfStoreIds)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfStoreIds);
                        }
                        _tmpStoreIds = CardCouponDao.this.converter.decodeStoreIds(_tmp_11);
                        final CustomerCardEntity.GarviLioCardEntity.ProcessedLegitimationInfo _tmpProcessedLegitimationInfo;
                        // The three processed columns decide together: all NULL gives a null
                        // ProcessedLegitimationInfo, and any one value builds the object with the
                        // others null.
                        if (_cursor.isNull(_cursorIndexOfProcessedMarketCustomerNumber) && _cursor.isNull(_cursorIndexOfProcessedCardId) && _cursor.isNull(_cursorIndexOfProcessedDiscountText)) {
                            _tmpProcessedLegitimationInfo = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfProcessedMarketCustomerNumber)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfProcessedMarketCustomerNumber);
                            }
                            if (_cursor.isNull(_cursorIndexOfProcessedCardId)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfProcessedCardId);
                            }
                            if (_cursor.isNull(_cursorIndexOfProcessedDiscountText)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfProcessedDiscountText);
                            }
                            _tmpProcessedLegitimationInfo = new CustomerCardEntity.GarviLioCardEntity.ProcessedLegitimationInfo(_tmp, _tmp_1, _tmp_2);
                        }
                        final CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo _tmpPendingLegitimationInfo;
                        // The pending info is null only when all six pending columns are NULL. For
                        // example, a row with only pending_title set gives a
                        // PendingLegitimationInfo with that title, a null description and a null
                        // link.
                        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfStyle)) {
                            _tmpPendingLegitimationInfo = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTitle);
                            }
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo.LinkEntity _tmpLink;
                            // Within a present pending info, the link is rebuilt only if at least
                            // one of its four columns holds a value.
                            if (_cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfStyle)) {
                                _tmpLink = null;
                            } else {
                                if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfTitle_1);
                                }
                                if (_cursor.isNull(_cursorIndexOfTargetUrl)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfTargetUrl);
                                }
                                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getString(_cursorIndexOfIconUrl);
                                }
                                if (_cursor.isNull(_cursorIndexOfStyle)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfStyle);
                                }
                                _tmpLink = new CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo.LinkEntity(_tmp_5, _tmp_6, _tmp_7, _tmp_8);
                            }
                            _tmpPendingLegitimationInfo = new CustomerCardEntity.GarviLioCardEntity.PendingLegitimationInfo(_tmp_3, _tmp_4, _tmpLink);
                        }
                        // The card is assembled from the id, the decoded store ids and the two
                        // optional nested objects. A null nested object stays null.
                        _result = new CustomerCardEntity.GarviLioCardEntity(_tmpId, _tmpStoreIds, _tmpProcessedLegitimationInfo, _tmpPendingLegitimationInfo);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired for later
                    // emissions until finalize.
                    _cursor.close();
                }
            }

            // The pooled query is returned when the callable is garbage collected, because the
            // flow may re-run the query at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a flow that emits the coupon with the given id, or null while none exists, and emits
     * again on every change to the coupons table. The id is bound once, so each re-run looks up
     * the same id.
     */
    @Override
    public Flow<CouponEntity> streamCoupon(final String id) {
        final String _sql = "SELECT * FROM coupons WHERE id = ? LIMIT 1";
        // A pooled query with one slot, bound right below and kept for the flow's lifetime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            // A null id is bound as NULL. Since id = NULL matches no row, such a flow always emits
            // null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Only changes to coupons retrigger this callable. Writes to the card tables do not cause
        // a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"coupons"}, new Callable<CouponEntity>() {
            @Override
            public CouponEntity call() {
                final String _tmpId;
                final String _tmpImageUrl;
                final String _tmpImageTitle;
                final String _tmpTitle;
                final String _tmpSubtitle;
                final String _tmpValidFrom;
                final String _tmpValidUntil;
                final String _tmpOnlineCouponCode;
                final String _tmpStoreCouponCode;
                final String _tmpConditionsOfParticipation;
                final List<String> _tmpStoreIds;
                final boolean _tmpIsUnlimited;
                final CouponEntity.InfoBoxEntity _tmpInfoBox;
                final CouponEntity _result;
                // Each emission reads afresh, so an upsert of this id produces a new CouponEntity
                // and a delete produces null.
                final Cursor _cursor = DBUtil.query(CardCouponDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
                    final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_until");
                    final int _cursorIndexOfOnlineCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "online_coupon_code");
                    final int _cursorIndexOfStoreCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "store_coupon_code");
                    final int _cursorIndexOfConditionsOfParticipation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_of_participation");
                    final int _cursorIndexOfStoreIds = CursorUtil.getColumnIndexOrThrow(_cursor, "store_ids");
                    final int _cursorIndexOfIsUnlimited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlimited");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_text");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_color");
                    final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_image");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_icon_link_icon");
                    final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_icon_link_target");
                    final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_link_title");
                    final int _cursorIndexOfTargetUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_link_target");
                    // At most one row, because of LIMIT 1. No matching row gives a null emission.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                            _tmpImageTitle = null;
                        } else {
                            _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                            _tmpValidFrom = null;
                        } else {
                            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                        }
                        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
                            _tmpValidUntil = null;
                        } else {
                            _tmpValidUntil = _cursor.getString(_cursorIndexOfValidUntil);
                        }
                        if (_cursor.isNull(_cursorIndexOfOnlineCouponCode)) {
                            _tmpOnlineCouponCode = null;
                        } else {
                            _tmpOnlineCouponCode = _cursor.getString(_cursorIndexOfOnlineCouponCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfStoreCouponCode)) {
                            _tmpStoreCouponCode = null;
                        } else {
                            _tmpStoreCouponCode = _cursor.getString(_cursorIndexOfStoreCouponCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfConditionsOfParticipation)) {
                            _tmpConditionsOfParticipation = null;
                        } else {
                            _tmpConditionsOfParticipation = _cursor.getString(_cursorIndexOfConditionsOfParticipation);
                        }
                        // The store ids are decoded from the raw text, or from null, with the same
                        // converter that wrote them.
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStoreIds)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStoreIds);
                        }
                        _tmpStoreIds = CardCouponDao.this.converter.decodeStoreIds(_tmp_2);
                        final int _tmp_3;
                        // A nonzero is_unlimited reads as true, and 0 reads as false.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlimited);
                        _tmpIsUnlimited = _tmp_3 != 0;
                        // The all-seven-NULL test matches getCoupon, so both readers return the
                        // same shape for the same row.
                        if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfTargetUrl) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                            _tmpInfoBox = null;
                        } else {
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfText);
                            }
                            final String _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                            }
                            final String _tmpImageUrl_1;
                            if (_cursor.isNull(_cursorIndexOfImageUrl_1)) {
                                _tmpImageUrl_1 = null;
                            } else {
                                _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl_1);
                            }
                            final CouponEntity.InfoBoxEntity.IconLinkEntity _tmpIconLink;
                            if (_cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfTargetUrl)) {
                                _tmpIconLink = null;
                            } else {
                                final String _tmpIcon;
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    _tmpIcon = null;
                                } else {
                                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                                }
                                final String _tmpTargetUrl;
                                if (_cursor.isNull(_cursorIndexOfTargetUrl)) {
                                    _tmpTargetUrl = null;
                                } else {
                                    _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                                }
                                _tmpIconLink = new CouponEntity.InfoBoxEntity.IconLinkEntity(_tmpIcon, _tmpTargetUrl);
                            }
                            final CouponEntity.InfoBoxEntity.LinkEntity _tmpLink;
                            if (_cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                                _tmpLink = null;
                            } else {
                                final String _tmpTitle_1;
                                if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                                    _tmpTitle_1 = null;
                                } else {
                                    _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                                }
                                final String _tmpTargetUrl_1;
                                if (_cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                                    _tmpTargetUrl_1 = null;
                                } else {
                                    _tmpTargetUrl_1 = _cursor.getString(_cursorIndexOfTargetUrl_1);
                                }
                                _tmpLink = new CouponEntity.InfoBoxEntity.LinkEntity(_tmpTitle_1, _tmpTargetUrl_1);
                            }
                            _tmpInfoBox = new CouponEntity.InfoBoxEntity(_tmpText, _tmpColor, _tmpImageUrl_1, _tmpIconLink, _tmpLink);
                        }
                        // The same argument order as in getCoupon; both readers must change
                        // together if the entity's constructor changes.
                        _result = new CouponEntity(_tmpId, _tmpImageUrl, _tmpImageTitle, _tmpTitle, _tmpSubtitle, _tmpValidFrom, _tmpValidUntil, _tmpOnlineCouponCode, _tmpStoreCouponCode, _tmpConditionsOfParticipation, _tmpStoreIds, _tmpIsUnlimited, _tmpInfoBox);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is released only when the callable is collected, so the id binding
            // stays valid for every re-run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a flow that emits every coupon as a list and emits again on each change to the
     * coupons table. An empty table gives an empty list, never null.
     */
    @Override
    public Flow<List<CouponEntity>> streamCoupons() {
        final String _sql = "SELECT * FROM coupons";
        // A query with no arguments, acquired once and reused for every emission until finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"coupons"}, new Callable<List<CouponEntity>>() {
            @Override
            public List<CouponEntity> call() {
                // Reassigned for every row, so these cannot be final.
                String _tmpId;
                String _tmpImageUrl;
                String _tmpImageTitle;
                String _tmpTitle;
                String _tmpSubtitle;
                String _tmpValidFrom;
                String _tmpValidUntil;
                String _tmpOnlineCouponCode;
                String _tmpStoreCouponCode;
                String _tmpConditionsOfParticipation;
                List<String> _tmpStoreIds;
                boolean _tmpIsUnlimited;
                CouponEntity.InfoBoxEntity _tmpInfoBox;
                final List<CouponEntity> _result;
                // A fresh cursor for each emission. It is closed in the finally block after the
                // whole list has been built.
                final Cursor _cursor = DBUtil.query(CardCouponDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
                    final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_until");
                    final int _cursorIndexOfOnlineCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "online_coupon_code");
                    final int _cursorIndexOfStoreCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "store_coupon_code");
                    final int _cursorIndexOfConditionsOfParticipation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_of_participation");
                    final int _cursorIndexOfStoreIds = CursorUtil.getColumnIndexOrThrow(_cursor, "store_ids");
                    final int _cursorIndexOfIsUnlimited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlimited");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_text");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_color");
                    final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_image");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_icon_link_icon");
                    final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_icon_link_target");
                    final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_link_title");
                    final int _cursorIndexOfTargetUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_box_link_target");
                    // The list is sized to the row count up front. For example, 3 rows give a list
                    // with room for 3, which is then filled in cursor order.
                    final List<CouponEntity> _tmpList = new ArrayList<CouponEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row. A
                    // cursor with no rows skips the loop and returns the empty list.
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageTitle)) {
                            _tmpImageTitle = null;
                        } else {
                            _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                            _tmpValidFrom = null;
                        } else {
                            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                        }
                        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
                            _tmpValidUntil = null;
                        } else {
                            _tmpValidUntil = _cursor.getString(_cursorIndexOfValidUntil);
                        }
                        if (_cursor.isNull(_cursorIndexOfOnlineCouponCode)) {
                            _tmpOnlineCouponCode = null;
                        } else {
                            _tmpOnlineCouponCode = _cursor.getString(_cursorIndexOfOnlineCouponCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfStoreCouponCode)) {
                            _tmpStoreCouponCode = null;
                        } else {
                            _tmpStoreCouponCode = _cursor.getString(_cursorIndexOfStoreCouponCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfConditionsOfParticipation)) {
                            _tmpConditionsOfParticipation = null;
                        } else {
                            _tmpConditionsOfParticipation = _cursor.getString(_cursorIndexOfConditionsOfParticipation);
                        }
                        // Declared inside the loop, so it can stay final while still being fresh
                        // for each row.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStoreIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStoreIds);
                        }
                        // The store ids are decoded per row. Each CouponEntity gets its own list
                        // from the converter.
                        _tmpStoreIds = CardCouponDao.this.converter.decodeStoreIds(_tmp);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlimited);
                        _tmpIsUnlimited = _tmp_1 != 0;
                        // The same seven-column null test as the single-coupon readers, applied to
                        // each row separately.
                        if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfTargetUrl) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                            _tmpInfoBox = null;
                        } else {
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfText);
                            }
                            final String _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                            }
                            final String _tmpImageUrl_1;
                            if (_cursor.isNull(_cursorIndexOfImageUrl_1)) {
                                _tmpImageUrl_1 = null;
                            } else {
                                _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl_1);
                            }
                            final CouponEntity.InfoBoxEntity.IconLinkEntity _tmpIconLink;
                            if (_cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfTargetUrl)) {
                                _tmpIconLink = null;
                            } else {
                                final String _tmpIcon;
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    _tmpIcon = null;
                                } else {
                                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                                }
                                final String _tmpTargetUrl;
                                if (_cursor.isNull(_cursorIndexOfTargetUrl)) {
                                    _tmpTargetUrl = null;
                                } else {
                                    _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                                }
                                _tmpIconLink = new CouponEntity.InfoBoxEntity.IconLinkEntity(_tmpIcon, _tmpTargetUrl);
                            }
                            final CouponEntity.InfoBoxEntity.LinkEntity _tmpLink;
                            if (_cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                                _tmpLink = null;
                            } else {
                                final String _tmpTitle_1;
                                if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                                    _tmpTitle_1 = null;
                                } else {
                                    _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                                }
                                final String _tmpTargetUrl_1;
                                if (_cursor.isNull(_cursorIndexOfTargetUrl_1)) {
                                    _tmpTargetUrl_1 = null;
                                } else {
                                    _tmpTargetUrl_1 = _cursor.getString(_cursorIndexOfTargetUrl_1);
                                }
                                _tmpLink = new CouponEntity.InfoBoxEntity.LinkEntity(_tmpTitle_1, _tmpTargetUrl_1);
                            }
                            _tmpInfoBox = new CouponEntity.InfoBoxEntity(_tmpText, _tmpColor, _tmpImageUrl_1, _tmpIconLink, _tmpLink);
                        }
                        // Builds one entity from the values just read and appends it, which keeps
                        // the list in the order the cursor returned the rows.
                        final CouponEntity _item = new CouponEntity(_tmpId, _tmpImageUrl, _tmpImageTitle, _tmpTitle, _tmpSubtitle, _tmpValidFrom, _tmpValidUntil, _tmpOnlineCouponCode, _tmpStoreCouponCode, _tmpConditionsOfParticipation, _tmpStoreIds, _tmpIsUnlimited, _tmpInfoBox);
                        _tmpList.add(_item);
                    }
                    _result = _tmpList;
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws, so a failed emission does
                    // not leak it.
                    _cursor.close();
                }
            }

            // The shared query is released once, when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a flow that emits the single employee_card row, or null when the table is empty, and
     * emits again on every change to that table.
     */
    @Override
    protected Flow<CustomerCardEntity.EmployeeCardEntity> streamEmployeeCards() {
        final String _sql = "SELECT * FROM employee_card LIMIT 1";
        // A query with no arguments, kept for the life of the flow and released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"employee_card"}, new Callable<CustomerCardEntity.EmployeeCardEntity>() {
            @Override
            public CustomerCardEntity.EmployeeCardEntity call() {
                final String _tmp;
                final String _tmp_1;
                final CustomerCardEntity.EmployeeCardEntity _result;
                final Cursor _cursor = DBUtil.query(CardCouponDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfMarketCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "market_customer_number");
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
                    // With no row, the flow emits null; otherwise both nullable text columns are
                    // read with an isNull check.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfMarketCustomerNumber)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMarketCustomerNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfCardId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCardId);
                        }
                        // Customer number first, then card id, which matches the order used by
                        // employeeCardInsertion.
                        _result = new CustomerCardEntity.EmployeeCardEntity(_tmp, _tmp_1);
                    } else {
                        _result = null;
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

    /**
     * Returns a flow that emits the single loyalty_card row, or null when the table is empty, and
     * emits again on every change to that table.
     */
    @Override
    protected Flow<CustomerCardEntity.LoyaltyCardEntity> streamLoyaltyCards() {
        final String _sql = "SELECT * FROM loyalty_card LIMIT 1";
        // A query with no arguments, acquired once for the flow and reused on each re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"loyalty_card"}, new Callable<CustomerCardEntity.LoyaltyCardEntity>() {
            @Override
            public CustomerCardEntity.LoyaltyCardEntity call() {
                final String _tmp;
                final String _tmp_1;
                final String _tmp_2;
                final List<String> _tmpStoreIds;
                final String _tmp_3;
                final CustomerCardEntity.LoyaltyCardEntity _result;
                final Cursor _cursor = DBUtil.query(CardCouponDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfMarketCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "market_customer_number");
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
                    final int _cursorIndexOfStoreIds = CursorUtil.getColumnIndexOrThrow(_cursor, "store_ids");
                    final int _cursorIndexOfRedeemedCustomerCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemed_customer_card_id");
                    // With no row, the flow emits null; otherwise each of the four columns is
                    // mapped in turn.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(_cursorIndexOfMarketCustomerNumber)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMarketCustomerNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfCardId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCardId);
                        }
                        if (_cursor.isNull(_cursorIndexOfStoreIds)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStoreIds);
                        }
                        // The stored text is decoded back into the store-id list with the shared
                        // converter, and a NULL column is passed as null.
                        _tmpStoreIds = CardCouponDao.this.converter.decodeStoreIds(_tmp_2);
                        if (_cursor.isNull(_cursorIndexOfRedeemedCustomerCardId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfRedeemedCustomerCardId);
                        }
                        // Arguments follow the bind order of loyaltyCardInsertion: customer
                        // number, card id, store ids, redeemed card id.
                        _result = new CustomerCardEntity.LoyaltyCardEntity(_tmp, _tmp_1, _tmpStoreIds, _tmp_3);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor for this run only; the statement remains held for later
                    // emissions.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the callable is garbage collected, after which the
                // flow can no longer re-run it.
                _statement.release();
            }
        });
    }
}
