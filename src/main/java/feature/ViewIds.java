/*
 * Republishes view and navigation ids from R as public constants, so the feature's code refers to
 * them through this one class.
 */
package feature;

import de.braletix.app.R;

/**
 * View and navigation ids used by the feature screens.
 */
public final class ViewIds {

    public static final int content_layout = R.id.content_layout;
    public static final int divider_bottom = R.id.divider_bottom;
    public static final int divider_footer = R.id.divider_footer;
    public static final int divider_lower = R.id.divider_lower;
    public static final int divider_middle = R.id.divider_middle;
    public static final int divider_top = R.id.divider_top;
    public static final int divider_upper = R.id.divider_upper;
    public static final int header_label = R.id.header_label;
    public static final int image = R.id.image;
    public static final int info_label = R.id.info_label;
    public static final int item_label = R.id.item_label;
    public static final int scroll_view = R.id.scroll_view;

    /**
     * Private and empty, so the class can't be instantiated from outside and serves only as a
     * holder of constants.
     */
    private ViewIds() {
    }
}
