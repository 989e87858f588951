package app.icons;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.icons screens.
 */
public final class Drawables {

    public static final int imageError = R.drawable.image_error;
    public static final int imageOverlay = R.drawable.image_overlay;

    private Drawables() {
    }
}
