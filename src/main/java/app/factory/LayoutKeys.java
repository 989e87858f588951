package app.factory;

import de.braletix.app.R;

/**
 * Drawable resource ids of the content list rows.
 */
public final class LayoutKeys {

    /** The colourless divider that spaces the items of a horizontal content row. */
    public static final int ITEM_KEY = R.drawable.divider_no_color;

    private LayoutKeys() {
    }
}
