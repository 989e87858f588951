package de.braletix.app.promotion.resources;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the de.braletix.app.promotion.resources screens.
 */
public final class Icons {

    public static final int permissionErrorImage = R.drawable.permission_error_image;

    private Icons() {
    }
}
