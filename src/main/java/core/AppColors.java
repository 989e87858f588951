package core;

import de.braletix.app.R;

/**
 * Colour resource ids used by the core screens.
 */
public final class AppColors {

    public static final int statusBar = R.color.status_bar;

    private AppColors() {
    }
}
