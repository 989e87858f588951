package app.di8;

import de.braletix.app.R;

/**
 * Drawable ids of the app.di8 dialog rows.
 */
public final class Codes {

    public static final int dialogStyle = R.drawable.dialog_icon;

    private Codes() {
    }
}
