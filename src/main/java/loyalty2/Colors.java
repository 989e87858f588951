package loyalty2;

import de.braletix.app.R;

/**
 * Colour resource ids used by the loyalty2 screens.
 */
public final class Colors {

    public static final int DEFAULT_CARD_COLOR = R.color.default_card_color;

    private Colors() {
    }
}
