package app.resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.resources screens.
 */
public final class Drawables {

    public static final int welteVelImage = R.drawable.welte_vel_image;

    private Drawables() {
    }
}
