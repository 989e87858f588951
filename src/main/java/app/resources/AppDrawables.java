package app.resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.resources screens.
 */
public final class AppDrawables {

    public static final int ic_chevron_right_20 = R.drawable.ic_chevron_right_20;
    public static final int ic_global_model = R.drawable.ic_global_model;
    public static final int ic_icon_internet = R.drawable.ic_icon_internet;

    private AppDrawables() {
    }
}
