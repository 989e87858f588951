package w70;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the w70 screens.
 */
public final class IconIds {

    public static final int SMALL_ICON = R.drawable.ic_notification;

    private IconIds() {
    }
}
