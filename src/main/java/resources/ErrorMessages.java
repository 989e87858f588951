/*
 * Only two of these string ids are error texts. The rest are badge labels, date-validity labels,
 * progress messages, a cancel label, a click hint and the empty store list texts. Upper-case
 * fields come first, then the camelCase ones.
 */
package resources;

import de.braletix.app.R;

/**
 * String resource ids used by the resources screens.
 */
public final class ErrorMessages {

    /**
     * Badge texts come in three kinds: new, none and upcoming.
     */
    public static final int BADGE_NEW = R.string.badge_new;
    public static final int BADGE_NONE = R.string.badge_none;
    public static final int BADGE_UPCOMING = R.string.badge_upcoming;
    public static final int CANCEL_LABEL = R.string.cancel_label;
    public static final int CLICK_HINT_MESSAGE = R.string.click_hint_message;
    public static final int ERROR_DESCRIPTION = R.string.error_description;
    public static final int ERROR_TITLE = R.string.error_title;
    public static final int FIRST_PROGRESS_MESSAGE = R.string.first_progress_message;
    public static final int SECOND_PROGRESS_MESSAGE = R.string.second_progress_message;
    /**
     * Validity labels cover from a date, on a date and today; the days-left count lives in
     * PluralMessages as a plural.
     */
    public static final int VALID_FROM_DATE = R.string.valid_from_date;
    public static final int VALID_ON_DATE = R.string.valid_on_date;
    public static final int VALID_TODAY = R.string.valid_today;
    public static final int emptyStoresSubtitle = R.string.empty_stores_subtitle;
    public static final int emptyStoresTitle = R.string.empty_stores_title;

    private ErrorMessages() {
    }
}
