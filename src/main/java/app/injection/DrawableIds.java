package app.injection;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.injection screens.
 */
public final class DrawableIds {

    public static final int appointments_empty_icon = R.drawable.appointments_empty_icon;
    public static final int divider_no_color = R.drawable.divider_no_color;

    private DrawableIds() {
    }
}
