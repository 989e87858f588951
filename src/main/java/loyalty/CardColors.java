package loyalty;

import de.braletix.app.R;

/**
 * Colour resource ids used by the loyalty screens.
 */
public final class CardColors {

    public static final int neutral = R.color.neutral;

    private CardColors() {
    }
}
