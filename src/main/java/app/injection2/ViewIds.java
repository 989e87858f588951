package app.injection2;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.injection2 screens.
 */
public final class ViewIds {

    public static final int bottomView = R.id.bottomView;
    public static final int image = R.id.image;
    public static final int spacerView = R.id.spacerView;
    public static final int tabLayout = R.id.tabLayout;
    public static final int topView = R.id.topView;

    private ViewIds() {
    }
}
