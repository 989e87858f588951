package app.layout;

import de.braletix.app.R;

/**
 * Style resource ids used by the app.layout screens.
 */
public final class ThemeStyles {

    public static final int IncomingCallTheme = R.style.IncomingCallTheme;

    private ThemeStyles() {
    }
}
