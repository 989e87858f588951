/*
 * Collects the promotion screens' message strings as constants, so screens refer to these names
 * instead of R.string. All seven fields are string resource ids from the app's R class, and the
 * private constructor keeps the class from being instantiated.
 */
package de.braletix.app.promotion.resources;

import de.braletix.app.R;

/**
 * View and navigation ids used by the de.braletix.app.promotion.resources screens.
 */
public final class Ids {

    public static final int couponProgressText = R.string.coupon_progress_text;
    public static final int firstTypeMessage = R.string.first_type_message;
    public static final int otherTypeMessage = R.string.other_type_message;
    public static final int permissionErrorDescription = R.string.permission_error_description;
    public static final int permissionErrorTitle = R.string.permission_error_title;
    public static final int qrCodeErrorDescription = R.string.qr_code_error_description;
    public static final int qrProgressText = R.string.qr_progress_text;

    private Ids() {
    }
}
