package app.progressresources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.progressresources screens.
 */
public final class ProgressImages {

    public static final int header = R.drawable.header;

    private ProgressImages() {
    }
}
