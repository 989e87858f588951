package app.di2;

import de.braletix.app.R;

/**
 * String resource ids of the thread overview's error and empty states.
 */
public final class OverviewButtonDefaults {

    public static final int errorText = R.string.thread_overview_error_title;
    public static final int primaryText = R.string.thread_overview_empty_title;
    public static final int primaryStyle = R.string.thread_overview_empty_description;
    public static final int secondaryStyle = R.string.thread_overview_empty_button;

    private OverviewButtonDefaults() {
    }
}
