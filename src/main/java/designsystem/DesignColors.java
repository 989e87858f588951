package designsystem;

import de.braletix.app.R;

/**
 * Colour resource ids used by the designsystem screens.
 */
public final class DesignColors {

    public static final int badgeText = R.color.badge_text;

    private DesignColors() {
    }
}
