package app.resources2;

import de.braletix.app.R;

/**
 * Dimension resource ids used by the app.resources2 screens.
 */
public final class Dimens {

    /** The raffle detail toolbar's end padding, as the content detail's toolbar has it. */
    public static final int RAFFLE_DIALOG_LAYOUT = R.dimen.toolbar_padding_end;

    private Dimens() {
    }
}
