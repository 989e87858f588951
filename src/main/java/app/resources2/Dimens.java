package app.resources2;

import de.braletix.app.R;

/**
 * Dimension resource ids used by the app.resources2 screens.
 */
public final class Dimens {

    public static final int RAFFLE_DIALOG_LAYOUT = R.dimen.raffle_dialog_width;

    private Dimens() {
    }
}
