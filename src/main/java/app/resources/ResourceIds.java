package app.resources;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.resources screens.
 */
public final class ResourceIds {

    public static final int exit = R.string.exit;

    private ResourceIds() {
    }
}
