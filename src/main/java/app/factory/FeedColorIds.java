package app.factory;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.factory screens.
 */
public final class FeedColorIds {

    public static final int itemBackground = R.color.item_background;

    private FeedColorIds() {
    }
}
