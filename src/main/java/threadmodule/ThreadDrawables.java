package threadmodule;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the threadmodule screens.
 */
public final class ThreadDrawables {

    public static final int toolbarIcon = R.drawable.toolbar_icon;

    private ThreadDrawables() {
    }
}
