package res;

import de.braletix.app.R;

/**
 * Theme attribute ids used by the res screens.
 */
public final class AttrIds {

    public static final int lightStatusBar = R.attr.light_status_bar;
    public static final int theme = R.attr.theme;

    private AttrIds() {
    }
}
