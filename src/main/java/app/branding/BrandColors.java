package app.branding;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.branding screens.
 */
public final class BrandColors {

    public static final int text = R.color.text;

    private BrandColors() {
    }
}
