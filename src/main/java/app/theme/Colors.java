package app.theme;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.theme screens.
 */
public final class Colors {

    public static final int shimmerBackground = R.color.shimmer_background;

    private Colors() {
    }
}
