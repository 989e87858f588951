package app.ui.ids;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.ui.ids screens.
 */
public final class ViewIds {

    public static final int imageView = R.id.imageView;

    private ViewIds() {
    }
}
