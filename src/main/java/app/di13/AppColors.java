package app.di13;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.di13 screens.
 */
public final class AppColors {

    public static final int statusBar = R.color.status_bar;

    private AppColors() {
    }
}
