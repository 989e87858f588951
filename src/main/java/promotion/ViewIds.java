package promotion;

import de.braletix.app.R;

/**
 * View and navigation ids used by the promotion screens.
 */
public final class ViewIds {

    public static final int tabIcon = R.id.tabIcon;
    public static final int tabTitle = R.id.tabTitle;

    private ViewIds() {
    }
}
