/*
 * Exposes four save-store error string ids as static constants. The private constructor keeps the
 * holder from being instantiated.
 */
package b40;

import de.braletix.app.R;

/**
 * String resource ids used by the b40 screens.
 */
public final class ToolbarIds {

    public static final int saveStoreErrorPrimary = R.string.saveStoreErrorPrimary;
    public static final int saveStoreErrorSecondary = R.string.saveStoreErrorSecondary;
    public static final int saveStoreErrorText = R.string.saveStoreErrorText;
    public static final int saveStoreErrorTitle = R.string.saveStoreErrorTitle;

    private ToolbarIds() {
    }
}
