package app.resources2;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.resources2 screens.
 */
public final class Drawables {

    public static final int quickEntryBack = R.drawable.quick_entry_back;
    public static final int quickEntryClose = R.drawable.quick_entry_close;
    public static final int quickEntryDismiss = R.drawable.quick_entry_dismiss;

    private Drawables() {
    }
}
