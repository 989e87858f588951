package app.di13;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.di13 screens.
 */
public final class Drawables {

    public static final int noStoresIcon = R.drawable.no_stores_icon;

    private Drawables() {
    }
}
