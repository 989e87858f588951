package app.injection;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.injection screens.
 */
public final class InstructionColors {

    public static final int statusBar = R.color.status_bar;

    private InstructionColors() {
    }
}
