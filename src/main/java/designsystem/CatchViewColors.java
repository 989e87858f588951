package designsystem;

import de.braletix.app.R;

/**
 * Colour resource ids used by the designsystem screens.
 */
public final class CatchViewColors {

    public static final int accent = R.color.accent;

    private CatchViewColors() {
    }
}
