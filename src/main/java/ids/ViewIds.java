package ids;

import de.braletix.app.R;

/**
 * View and navigation ids used by the ids screens.
 */
public final class ViewIds {

    public static final int inputLayout = R.id.inputLayout;
    public static final int messageText = R.id.messageText;
    public static final int scrollView = R.id.scrollView;
    public static final int tabLayout = R.id.tabLayout;
    public static final int viewPager = R.id.viewPager;

    private ViewIds() {
    }
}
