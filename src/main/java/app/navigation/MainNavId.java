package app.navigation;

import de.braletix.app.R;

/** Navigation ids of the main graph. */
public final class MainNavId {

    public static final int MY_NAVIGATION = R.id.MY_NAVIGATION;

    private MainNavId() {
    }
}
