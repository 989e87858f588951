package app.resources2;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.resources2 screens.
 */
public final class ImageResources {

    public static final int error_image = R.drawable.error_image;

    private ImageResources() {
    }
}
