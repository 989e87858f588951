package b40;

import de.braletix.app.R;

/**
 * View and navigation ids used by the b40 screens.
 */
public final class ToolbarIds {

    public static final int saveStoreErrorPrimary = R.id.saveStoreErrorPrimary;
    public static final int saveStoreErrorSecondary = R.id.saveStoreErrorSecondary;
    public static final int saveStoreErrorText = R.id.saveStoreErrorText;
    public static final int saveStoreErrorTitle = R.id.saveStoreErrorTitle;

    private ToolbarIds() {
    }
}
