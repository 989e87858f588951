package app.errors;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.errors screens.
 */
public final class ErrorIcons {

    public static final int INQUIRY_DISABLED = R.drawable.inquiry_disabled;

    private ErrorIcons() {
    }
}
