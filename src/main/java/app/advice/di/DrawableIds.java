package app.advice.di;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.advice.di screens.
 */
public final class DrawableIds {

    public static final int email = R.drawable.email;
    public static final int video = R.drawable.video;

    private DrawableIds() {
    }
}
