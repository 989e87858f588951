package resources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the resources screens.
 */
public final class AppColors {

    public static final int PROGRESS_TEXT = R.color.progress_text;
    public static final int background = R.color.background;

    private AppColors() {
    }
}
