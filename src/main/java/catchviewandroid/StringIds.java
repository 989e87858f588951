package catchviewandroid;

import de.braletix.app.R;

/**
 * String resource ids used by the catchviewandroid screens.
 */
public final class StringIds {

    public static final int okButton = R.string.ok_button;

    private StringIds() {
    }
}
