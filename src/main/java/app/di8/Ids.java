/*
 * Holds the app.di8 row string ids as constants, each copied from its R.string entry and ordered
 * alphabetically by field name. Most row kinds come as one key id followed by one to three value
 * ids, in the order Key, Value, Value2, Value3. The class is final and has a private constructor,
 * so it is only a namespace for these static ids.
 */
package app.di8;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di8 screens.
 */
public final class Ids {

    /**
     * alert has just a key and one value; no further value ids are declared for it.
     */
    public static final int alertRowKey = R.string.alert_row_key;
    public static final int alertRowValue = R.string.alert_row_value;
    /**
     * billing has a key and three value ids, the same shape that cancel, confirm, info, muted,
     * privacy, security and warning use.
     */
    public static final int billingRowKey = R.string.billing_row_key;
    public static final int billingRowValue = R.string.billing_row_value;
    public static final int billingRowValue2 = R.string.billing_row_value2;
    public static final int billingRowValue3 = R.string.billing_row_value3;
    public static final int cancelRowKey = R.string.cancel_row_key;
    public static final int cancelRowValue = R.string.cancel_row_value;
    public static final int cancelRowValue2 = R.string.cancel_row_value2;
    public static final int cancelRowValue3 = R.string.cancel_row_value3;
    public static final int confirmRowKey = R.string.confirm_row_key;
    public static final int confirmRowValue = R.string.confirm_row_value;
    public static final int confirmRowValue2 = R.string.confirm_row_value2;
    public static final int confirmRowValue3 = R.string.confirm_row_value3;
    /**
     * digest, like alert, has only a key and a single value id.
     */
    public static final int digestRowKey = R.string.digest_row_key;
    public static final int digestRowValue = R.string.digest_row_value;
    public static final int infoRowKey = R.string.info_row_key;
    public static final int infoRowValue = R.string.info_row_value;
    public static final int infoRowValue2 = R.string.info_row_value2;
    public static final int infoRowValue3 = R.string.info_row_value3;
    /**
     * logout stops at Value2, as profile and settings do further down.
     */
    public static final int logoutRowKey = R.string.logout_row_key;
    public static final int logoutRowValue = R.string.logout_row_value;
    public static final int logoutRowValue2 = R.string.logout_row_value2;
    public static final int mutedRowKey = R.string.muted_row_key;
    public static final int mutedRowValue = R.string.muted_row_value;
    public static final int mutedRowValue2 = R.string.muted_row_value2;
    public static final int mutedRowValue3 = R.string.muted_row_value3;
    public static final int privacyRowKey = R.string.privacy_row_key;
    public static final int privacyRowValue = R.string.privacy_row_value;
    public static final int privacyRowValue2 = R.string.privacy_row_value2;
    public static final int privacyRowValue3 = R.string.privacy_row_value3;
    /**
     * profile has a key and two value ids, with no Value3 entry.
     */
    public static final int profileRowKey = R.string.profile_row_key;
    public static final int profileRowValue = R.string.profile_row_value;
    public static final int profileRowValue2 = R.string.profile_row_value2;
    public static final int securityRowKey = R.string.security_row_key;
    public static final int securityRowValue = R.string.security_row_value;
    public static final int securityRowValue2 = R.string.security_row_value2;
    public static final int securityRowValue3 = R.string.security_row_value3;
    /**
     * settings also ends at Value2, so code that reads a Value3 for every row kind would find no
     * id for this group.
     */
    public static final int settingsRowKey = R.string.settings_row_key;
    public static final int settingsRowValue = R.string.settings_row_value;
    public static final int settingsRowValue2 = R.string.settings_row_value2;
    /**
     * sharedNotificationValue2 and sharedNotificationValue3 are value ids without a matching key
     * or first value id in this class; they sort between settings and warning only because of
     * their names.
     */
    public static final int sharedNotificationValue2 = R.string.shared_notification_value2;
    public static final int sharedNotificationValue3 = R.string.shared_notification_value3;
    /**
     * warning closes the list with a full key and three value ids.
     */
    public static final int warningRowKey = R.string.warning_row_key;
    public static final int warningRowValue = R.string.warning_row_value;
    public static final int warningRowValue2 = R.string.warning_row_value2;
    public static final int warningRowValue3 = R.string.warning_row_value3;

    /**
     * Private and empty, so callers reach the ids only through the static fields.
     */
    private Ids() {
    }
}
