package app.messages;

import de.braletix.app.R;

/**
 * String resource ids used by the app.messages screens.
 */
public final class ErrorMessages {

    public static final int confirmSkip = R.string.confirm_skip;
    public static final int notificationsDisabled = R.string.notifications_disabled;

    private ErrorMessages() {
    }
}
