package app.navigation;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.navigation screens.
 */
public final class ViewIds {

    public static final int storeSelected = R.id.storeSelected;

    private ViewIds() {
    }
}
