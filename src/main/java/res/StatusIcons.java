package res;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the res screens.
 */
public final class StatusIcons {

    public static final int SUCCESS = R.drawable.success_icon;

    private StatusIcons() {
    }
}
