package app.di4;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.di4 screens.
 */
public final class IconIds {

    public static final int celebration = R.drawable.celebration;

    private IconIds() {
    }
}
