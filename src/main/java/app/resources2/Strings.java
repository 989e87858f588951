/*
 * Five string ids: a callout text, a fab icon description, and quick entry back, close and dismiss
 * labels that share their names with the drawables in this package's Drawables.
 */
package app.resources2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources2 screens.
 */
public final class Strings {

    public static final int calloutText = R.string.callout_text;
    public static final int fabIconDescription = R.string.fab_icon_description;
    public static final int quickEntryBack = R.string.quick_entry_back;
    public static final int quickEntryClose = R.string.quick_entry_close;
    public static final int quickEntryDismiss = R.string.quick_entry_dismiss;

    private Strings() {
    }
}
