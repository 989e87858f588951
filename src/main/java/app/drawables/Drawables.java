package app.drawables;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.drawables screens.
 */
public final class Drawables {

    public static final int homeHeader = R.drawable.home_header;

    private Drawables() {
    }
}
