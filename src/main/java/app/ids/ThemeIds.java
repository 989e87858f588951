package app.ids;

import de.braletix.app.R;

/**
 * Style resource ids used by the app.ids screens.
 */
public final class ThemeIds {

    public static final int AppTheme_Call = R.style.AppTheme_Call;

    private ThemeIds() {
    }
}
