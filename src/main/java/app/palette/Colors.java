package app.palette;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.palette screens.
 */
public final class Colors {

    public static final int border = R.color.border;

    private Colors() {
    }
}
