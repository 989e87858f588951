package app.factory;

import de.braletix.app.R;

/**
 * Dimension resource ids used by the app.factory screens.
 */
public final class DimenRes {

    public static final int ITEM_SPACING = R.dimen.item_spacing;

    private DimenRes() {
    }
}
