package style;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the style screens.
 */
public final class StyleDrawables {

    public static final int swipeEnd = R.drawable.swipe_end;
    public static final int swipeStart = R.drawable.swipe_start;

    private StyleDrawables() {
    }
}
