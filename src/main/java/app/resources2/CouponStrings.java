package app.resources2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources2 screens.
 */
public final class CouponStrings {

    public static final int couponsShowAll = R.string.coupons_show_all;
    public static final int couponsTitle = R.string.coupons_title;

    private CouponStrings() {
    }
}
