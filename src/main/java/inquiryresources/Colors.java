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
    // The time-slot rows draw their description and chosen time in it on the form's white card: the text colour, so
    // that they can be read (guess; the name is the callers').
    public static final int White = R.color.text_primary;

    private Colors() {
    }
}
