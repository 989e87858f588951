package resources;

import de.braletix.app.R;

/**
 * String resource ids used by the resources screens.
 */
public final class ToolbarTexts {

    public static final int emptyHeadline = R.string.empty_headline;
    public static final int errorHeadline = R.string.error_headline;

    private ToolbarTexts() {
    }
}
