/*
 * Holds two drawable ids, a hint icon and an item icon, and two string ids for a store item's
 * selected and unselected states.
 */
package app.di.shopping;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di.shopping screens.
 */
public final class StoreItemResources {

    public static final int HINT_ICON = R.drawable.store_item_hint_icon;
    public static final int ICON = R.drawable.store_item_icon;
    public static final int SELECTED = R.string.store_item_selected;
    public static final int UNSELECTED = R.string.store_item_unselected;

    private StoreItemResources() {
    }
}
