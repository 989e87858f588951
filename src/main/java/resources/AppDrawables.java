package resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the resources screens.
 */
public final class AppDrawables {

    public static final int ICON_COMPACT = R.drawable.icon_compact;
    public static final int ICON_DEFAULT = R.drawable.icon_default;

    private AppDrawables() {
    }
}
