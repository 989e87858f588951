package app.di2;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.di2 screens.
 */
public final class ThreadDetailIds {

    public static final int ACTION_TO_REPLY = R.id.action_to_reply;

    private ThreadDetailIds() {
    }
}
