package app.di12;

import de.braletix.app.R;

/** Navigation action ids of the care calendar screen. */
public final class AppEnvironment {

    public static final int closeActionId = R.id.action_care_calendar_close;
    public static final int retryActionId = R.id.action_care_calendar_retry;

    private AppEnvironment() {
    }
}
