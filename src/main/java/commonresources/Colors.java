package commonresources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the commonresources screens.
 */
public final class Colors {

    public static final int Blue = R.color.blue;
    public static final int DarkerGray = R.color.darker_gray;
    public static final int White = R.color.white;

    private Colors() {
    }
}
