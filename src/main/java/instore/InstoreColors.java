package instore;

import de.braletix.app.R;

/**
 * Colour resource ids used by the instore screens.
 */
public final class InstoreColors {

    public static final int pelneNoToolbar = R.color.pelne_no_toolbar;

    private InstoreColors() {
    }
}
