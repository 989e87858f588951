package app.design;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.design screens.
 */
public final class IconIds {

    public static final int check = R.drawable.check;
    public static final int info = R.drawable.info;

    private IconIds() {
    }
}
