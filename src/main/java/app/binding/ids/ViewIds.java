package app.binding.ids;

import de.braletix.app.R;

/** View ids of the store search layouts, as in {@link R.id}. */
public final class ViewIds {

    public static final int k = R.id.k;

    private ViewIds() {
    }
}
