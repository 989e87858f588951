package ui.ids;

import de.braletix.app.R;

/**
 * View and navigation ids used by the ui.ids screens.
 */
public final class ViewIds {

    public static final int call_container = R.id.call_container;
    public static final int setup_image = R.id.setup_image;
    public static final int setup_message = R.id.setup_message;

    private ViewIds() {
    }
}
