package app.injection;

import de.braletix.app.R;

/**
 * Style resource ids used by the app.injection screens.
 */
public final class StyleIds {

    public static final int linkedText = R.style.LinkedText;

    private StyleIds() {
    }
}
