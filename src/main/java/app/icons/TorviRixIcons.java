/*
 * Holds drawable ids for the booklet's coupon states and history markers as constants, and the
 * private constructor prevents instances.
 */
package app.icons;

import de.braletix.app.R;

/**
 * Drawable resource ids of the bonus booklet.
 */
public final class TorviRixIcons {

    public static final int COUPONS_EMPTY = R.drawable.bonus_coupons_empty;
    public static final int COUPONS_FULL = R.drawable.bonus_coupons_full;
    public static final int HISTORY_CHECK = R.drawable.bonus_history_check;
    public static final int HISTORY_CLOCK = R.drawable.bonus_history_clock;

    private TorviRixIcons() {
    }
}
