package commonresources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the commonresources screens.
 */
public final class Drawables {

    public static final int ic_drop_down = R.drawable.ic_drop_down;

    private Drawables() {
    }
}
