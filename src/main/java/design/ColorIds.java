package design;

import de.braletix.app.R;

/**
 * Colour resource ids used by the design screens.
 */
public final class ColorIds {

    public static final int text_default = R.color.text_default;

    private ColorIds() {
    }
}
