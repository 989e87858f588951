/*
 * Exposes the string ids of an error state (its title, message, primary and secondary texts) as
 * constants; the private constructor blocks instances.
 */
package strings;

import de.braletix.app.R;

/**
 * String resource ids used by the strings screens.
 */
public final class ErrorStrings {

    public static final int MESSAGE_RES = R.string.error_message;
    public static final int PRIMARY_RES = R.string.error_primary;
    public static final int SECONDARY_RES = R.string.error_secondary;
    public static final int TITLE_RES = R.string.error_state_title;

    private ErrorStrings() {
    }
}
