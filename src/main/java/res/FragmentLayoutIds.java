/*
 * Aliases three layout ids under short names; each static field holds one R.layout id.
 */
package res;

import de.braletix.app.R;

/** Layout resource ids. */
public final class FragmentLayoutIds {

    public static final int contentCard = R.layout.fragment_store_selected;
    public static final int itemText = R.layout.item_opening_times;
    public static final int singleText = R.layout.item_store;
}
