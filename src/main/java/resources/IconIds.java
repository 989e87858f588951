package resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the resources screens.
 */
public final class IconIds {

    public static final int notifications = R.drawable.notifications;
    public static final int profile = R.drawable.profile;

    private IconIds() {
    }
}
