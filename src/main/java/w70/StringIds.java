/*
 * Re-exports six call notification string resource ids under short names; the private constructor
 * keeps the holder from being instantiated.
 */
package w70;

import de.braletix.app.R;

/**
 * String resource ids used by the w70 screens.
 */
public final class StringIds {

    public static final int ANSWER = R.string.call_notification_answer;
    public static final int DECLINE = R.string.call_notification_decline;
    public static final int END = R.string.call_notification_end;
    public static final int IGNORE = R.string.call_notification_ignore;
    public static final int MUTE = R.string.call_notification_mute;
    public static final int SPEAKER = R.string.call_notification_speaker;

    private StringIds() {
    }
}
