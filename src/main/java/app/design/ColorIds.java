package app.design;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.design screens.
 */
public final class ColorIds {

    public static final int onPrimary = R.color.on_primary;
    public static final int primary = R.color.primary;
    public static final int secondary = R.color.secondary;

    private ColorIds() {
    }
}
