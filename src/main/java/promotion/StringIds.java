package promotion;

import de.braletix.app.R;

/**
 * String resource ids used by the promotion screens.
 */
public final class StringIds {

    public static final int activationTitle = R.string.activation_title;
    public static final int couponTab = R.string.coupon_tab;
    public static final int qrTab = R.string.qr_tab;

    private StringIds() {
    }
}
