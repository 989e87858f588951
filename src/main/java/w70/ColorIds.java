package w70;

import de.braletix.app.R;

/**
 * Colour resource ids used by the w70 screens.
 */
public final class ColorIds {

    public static final int ACCENT = R.color.accent;
    public static final int BACKGROUND = R.color.call_notification_background;

    private ColorIds() {
    }
}
