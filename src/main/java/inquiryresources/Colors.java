package inquiryresources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the inquiryresources screens.
 */
public final class Colors {

    public static final int Blue = R.color.blue;
    public static final int DarkGray = R.color.dark_gray;
    public static final int Gray = R.color.gray;
    public static final int Red = R.color.red;
    public static final int White = R.color.white;

    private Colors() {
    }
}
