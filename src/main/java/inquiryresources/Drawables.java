package inquiryresources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the inquiryresources screens.
 */
public final class Drawables {

    public static final int ic_checked = R.drawable.ic_checked;
    public static final int ic_drop_down = R.drawable.ic_drop_down;

    private Drawables() {
    }
}
