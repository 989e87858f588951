package app.factory;

import de.braletix.app.R;

/**
 * Fixed colours of the content feed items.
 */
public final class FeedConstants {

    public static final int tipBackgroundColor = R.color.background_light;

    private FeedConstants() {
    }
}
