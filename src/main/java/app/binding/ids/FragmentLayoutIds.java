/*
 * Holds the ids of the available-stores, change-store and my-store fragment layouts.
 */
package app.binding.ids;

import de.braletix.app.R;

/** Layout resource ids. */
public final class FragmentLayoutIds {

    public static final int b = R.layout.fragment_available_stores;
    public static final int c = R.layout.fragment_change_store;
    public static final int d = R.layout.fragment_my_store;
}
