package app.layout;

import de.braletix.app.R;

/**
 * Theme attribute ids used by the app.layout screens.
 */
public final class ThemeAttrs {

    public static final int incomingCallTheme = R.attr.incomingCallTheme;
    public static final int incomingCallLightStatusBar = R.attr.incomingCallLightStatusBar;

    private ThemeAttrs() {
    }
}
