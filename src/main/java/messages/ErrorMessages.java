/*
 * Copies four string resource ids, for the back-press prompt and the empty store state, from
 * R.string; the private constructor blocks instances.
 */
package messages;

import de.braletix.app.R;

/**
 * String resource ids used by the messages screens.
 */
public final class ErrorMessages {

    public static final int backPressHint = R.string.back_press_hint;
    public static final int backPressMessage = R.string.back_press_message;
    public static final int storeEmptyDescription = R.string.store_empty_description;
    public static final int storeEmptyTitle = R.string.store_empty_title;

    private ErrorMessages() {
    }
}
