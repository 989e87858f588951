package strings;

import de.braletix.app.R;

/**
 * String resource ids used by the strings screens.
 */
public final class Strings {

    public static final int buttonLeft = R.string.button_left;
    public static final int buttonRight = R.string.button_right;
    public static final int headline = R.string.headline;
    public static final int subtitle = R.string.subtitle;

    private Strings() {
    }
}
