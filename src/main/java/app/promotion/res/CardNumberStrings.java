package app.promotion.res;

import de.braletix.app.R;

/**
 * String resource ids used by the app.promotion.res screens.
 */
public final class CardNumberStrings {

    public static final int prefix_40 = R.string.prefix_40;
    public static final int prefix_47 = R.string.prefix_47;

    private CardNumberStrings() {
    }
}
