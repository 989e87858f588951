package app.di2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di2 screens.
 */
public final class ThreadStringIds {

    public static final int messageDateCollapsed = R.string.message_date_collapsed;
    public static final int messageDateExpanded = R.string.message_date_expanded;
    public static final int threadCreatedAt = R.string.thread_created_at;

    private ThreadStringIds() {
    }
}
