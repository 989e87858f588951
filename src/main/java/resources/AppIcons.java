package resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the resources screens.
 */
public final class AppIcons {

    public static final int NOTIFICATIONS = R.drawable.notifications;
    public static final int SEARCH = R.drawable.search;

    private AppIcons() {
    }
}
