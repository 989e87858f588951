package style;

import de.braletix.app.R;

/**
 * String resource ids used by the style screens.
 */
public final class StyleStrings {

    public static final int swipeEnd = R.string.swipe_end;
    public static final int swipeStart = R.string.swipe_start;

    private StyleStrings() {
    }
}
