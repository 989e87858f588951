package app.injection;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.injection screens.
 */
public final class Drawables {

    public static final int imagePlaceholder = R.drawable.image_placeholder;

    private Drawables() {
    }
}
