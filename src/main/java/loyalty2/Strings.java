package loyalty2;

import de.braletix.app.R;

/**
 * String resource ids used by the loyalty2 screens.
 */
public final class Strings {

    public static final int DEFAULT_DISCOUNT_TEXT = R.string.default_discount_text;

    private Strings() {
    }
}
