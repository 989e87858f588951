/*
 * Exposes the layout resource ids of the store search activity, its store fragments and the
 * opening-times and store row layouts as constants read through this one class.
 */
package storesearchresources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class FragmentLayoutIds {

    public static final int activityStoreSearch = R.layout.activity_store_search;
    public static final int fragmentAvailableStores = R.layout.fragment_available_stores;
    public static final int fragmentChangeStore = R.layout.fragment_change_store;
    public static final int fragmentMyStore = R.layout.fragment_my_store;
    public static final int fragmentStore = R.layout.fragment_store;
    public static final int fragmentStoreSelected = R.layout.fragment_store_selected;
    public static final int itemOpeningTimes = R.layout.item_opening_times;
    public static final int itemStore = R.layout.item_store;
}
