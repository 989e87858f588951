package style;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the style screens.
 */
public final class CatchStatusBarIcons {

    public static final int dark = R.drawable.dark;

    private CatchStatusBarIcons() {
    }
}
