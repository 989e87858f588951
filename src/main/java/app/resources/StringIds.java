package app.resources;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources screens.
 */
public final class StringIds {

    public static final int inquiryDateTitle = R.string.inquiry_date_title;

    private StringIds() {
    }
}
