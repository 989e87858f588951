package res;

import de.braletix.app.R;

/**
 * String resource ids used by the res screens.
 */
public final class ErrorTexts {

    public static final int GENERIC = R.string.torvi_rix;

    private ErrorTexts() {
    }
}
