/*
 * Exposes one layout resource id as a constant for the feature's code.
 */
package feature;

import de.braletix.app.R;

/** Layout resource ids. */
public final class FragmentLayoutIds {

    public static final int fragment_detail = R.layout.fragment_store;
}
