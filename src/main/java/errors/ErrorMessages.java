package errors;

import de.braletix.app.R;

/**
 * String resource ids used by the errors screens.
 */
public final class ErrorMessages {

    public static final int DEFAULT_TEXT = R.string.default_text;

    private ErrorMessages() {
    }
}
