package app.resources;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources screens.
 */
public final class AppStrings {

    public static final int details_title = R.string.details_title;
    public static final int go_back = R.string.go_back;

    private AppStrings() {
    }
}
