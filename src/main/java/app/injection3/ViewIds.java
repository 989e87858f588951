package app.injection3;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.injection3 screens.
 */
public final class ViewIds {

    public static final int scrollView = R.id.scrollView;
    public static final int subtitleText = R.id.subtitleText;

    private ViewIds() {
    }
}
