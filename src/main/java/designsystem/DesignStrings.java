package designsystem;

import de.braletix.app.R;

/**
 * String resource ids used by the designsystem screens.
 */
public final class DesignStrings {

    public static final int badgeLabel = R.string.badge_label;

    private DesignStrings() {
    }
}
