package app.app.ids;

import de.braletix.app.R;

/**
 * Theme attribute ids used by the app.app.ids screens.
 */
public final class AttrIds {

    public static final int callTheme = R.attr.call_theme;
    public static final int lightStatusBar = R.attr.light_status_bar;

    private AttrIds() {
    }
}
