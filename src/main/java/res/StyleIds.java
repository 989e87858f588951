package res;

import de.braletix.app.R;

/**
 * Style resource ids used by the res screens.
 */
public final class StyleIds {

    public static final int defaultTheme = R.style.CallDefaultTheme;

    private StyleIds() {
    }
}
