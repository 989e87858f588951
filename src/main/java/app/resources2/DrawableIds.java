package app.resources2;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.resources2 screens.
 */
public final class DrawableIds {

    public static final int ICON_DARK = R.drawable.icon_dark;
    public static final int ICON_LIGHT = R.drawable.icon_light;

    private DrawableIds() {
    }
}
