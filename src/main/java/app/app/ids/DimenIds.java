package app.app.ids;

import de.braletix.app.R;

/**
 * Dimension resource ids used by the app.app.ids screens.
 */
public final class DimenIds {

    public static final int controlMargin = R.dimen.control_margin;
    public static final int controlSize = R.dimen.control_size;

    private DimenIds() {
    }
}
