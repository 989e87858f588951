package app.di2;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.di2 screens.
 */
public final class ThreadDrawables {

    public static final int authorPlaceholder = R.drawable.author_placeholder;
    public static final int statusBackground = R.drawable.status_background;
    public static final int statusBackgroundScheduled = R.drawable.status_background_scheduled;

    private ThreadDrawables() {
    }
}
