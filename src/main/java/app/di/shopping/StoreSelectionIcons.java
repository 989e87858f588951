/*
 * Holds the store selection screens' resource ids: four drawables (the available, selection,
 * unavailable and navigation icons) and thirteen strings for the screen's texts, hints, banner and
 * products count.
 */
package app.di.shopping;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.di.shopping screens.
 */
public final class StoreSelectionIcons {

    public static final int AVAILABLE_ICON = R.drawable.available_icon;
    public static final int BUTTON_TEXT = R.string.store_selection_button_text;
    public static final int DESCRIPTION = R.string.store_selection_description;
    public static final int EMPTY_STOCK_HINT = R.string.store_selection_empty_stock_hint;
    /**
     * ICON_1 to ICON_3 are string ids of three check texts, so they must be resolved as strings,
     * not drawables.
     */
    public static final int ICON_1 = R.string.store_selection_check_1;
    public static final int ICON_2 = R.string.store_selection_check_2;
    public static final int ICON_3 = R.string.store_selection_check_3;
    public static final int ICON_HINT = R.string.store_selection_icon_hint;
    public static final int LOCATION = R.string.store_selection_location;
    public static final int LOW_STOCK_HINT = R.string.store_selection_low_stock_hint;
    public static final int SELECTION_ICON = R.drawable.selection_icon;
    /**
     * TITLE is the empty-state title text.
     */
    public static final int TITLE = R.string.store_selection_empty_title;
    public static final int UNAVAILABLE_ICON = R.drawable.unavailable_icon;
    public static final int bannerContentDescription = R.string.store_selection_banner_content_description;
    public static final int bannerTitle = R.string.store_selection_banner_title;
    public static final int navigationIcon = R.drawable.navigation_icon;
    public static final int productsFound = R.string.store_selection_products_found;

    /**
     * The private constructor leaves the class as a constant holder only.
     */
    private StoreSelectionIcons() {
    }
}
