package resources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the resources screens.
 */
public final class ColorIds {

    public static final int headerBackground = R.color.header_background;
    public static final int scrolledBackground = R.color.scrolled_background;
    public static final int statusBar = R.color.status_bar;

    private ColorIds() {
    }
}
