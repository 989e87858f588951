package app.ids;

import de.braletix.app.R;

/**
 * Theme attribute ids used by the app.ids screens.
 */
public final class AttrIds {

    public static final int callTheme = R.attr.call_theme;
    public static final int isNightMode = R.attr.is_night_mode;

    private AttrIds() {
    }
}
