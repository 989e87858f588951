/*
 * Holds one layout resource id, fragment_change_store, as a constant.
 */
package app.binding2;

import de.braletix.app.R;

/** Layout resource ids. */
public final class FragmentLayoutIds {

    public static final int c = R.layout.fragment_change_store;
}
