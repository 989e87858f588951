package app.resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.resources screens.
 */
public final class Icons {

    public static final int ic_warning = R.drawable.ic_warning;

    private Icons() {
    }
}
