package app.di15;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.di15 screens.
 */
public final class ResourceIds {

    public static final int screenType = R.string.call_sdk_screen_type;

    private ResourceIds() {
    }
}
