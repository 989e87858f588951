package w70;

import de.braletix.app.R;

/**
 * View and navigation ids used by the w70 screens.
 */
public final class ViewIds {

    public static final int IGNORE_TEXT = R.id.call_notification_ignore;
    public static final int PRIMARY_BUTTON = R.id.call_notification_primary;
    public static final int SECONDARY_BUTTON = R.id.call_notification_secondary;
    public static final int SPEAKER_TEXT = R.id.call_notification_speaker;

    private ViewIds() {
    }
}
