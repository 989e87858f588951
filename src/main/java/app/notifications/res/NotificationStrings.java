/*
 * String ids for relative times in seconds, minutes and hours, plus generic, which maps to
 * R.string.text_with_arg.
 */
package app.notifications.res;

import de.braletix.app.R;

/**
 * String resource ids used by the app.notifications.res screens.
 */
public final class NotificationStrings {

    public static final int generic = R.string.text_with_arg;
    public static final int hoursAgo = R.string.hours_ago;
    public static final int minutesAgo = R.string.minutes_ago;
    public static final int secondsAgo = R.string.seconds_ago;

    private NotificationStrings() {
    }
}
