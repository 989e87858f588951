package resources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the resources screens.
 */
public final class ValidUntilColors {

    public static final int NORMAL = R.color.valid_until_normal;
    public static final int URGENT = R.color.valid_until_urgent;

    private ValidUntilColors() {
    }
}
