package loyalty2;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the loyalty2 screens.
 */
public final class DrawableIds {

    public static final int ICON_FIRST = R.drawable.icon_first;
    public static final int ICON_SECOND = R.drawable.icon_second;

    private DrawableIds() {
    }
}
