/*
 * Holds four dimension resource ids for item size and margins, each copied from R.dimen, in a
 * class kept static-only by its private constructor.
 */
package app.dimens;

import de.braletix.app.R;

/**
 * Dimension resource ids used by the app.dimens screens.
 */
public final class AttachmentDimens {

    public static final int itemHeight = R.dimen.item_height;
    /**
     * The horizontal and vertical margins are separate resources, so each axis can be sized on its
     * own.
     */
    public static final int itemMarginHorizontal = R.dimen.item_margin_horizontal;
    public static final int itemMarginVertical = R.dimen.item_margin_vertical;
    public static final int itemWidth = R.dimen.item_width;

    private AttachmentDimens() {
    }
}
