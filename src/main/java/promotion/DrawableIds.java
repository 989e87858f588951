package promotion;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the promotion screens.
 */
public final class DrawableIds {

    public static final int couponIcon = R.drawable.coupon_icon;
    public static final int qrIcon = R.drawable.qr_icon;

    private DrawableIds() {
    }
}
