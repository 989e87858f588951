/*
 * Re-exports six colour resource ids from R. Only titleText is renamed, from title_text, and the
 * other five keep their resource names.
 */
package app.resources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.resources screens.
 */
public final class Colors {

    public static final int background = R.color.background;
    public static final int border = R.color.border;
    public static final int border_primary = R.color.border_primary;
    public static final int text_primary = R.color.text_primary;
    public static final int text_secondary = R.color.text_secondary;
    public static final int titleText = R.color.title_text;

    private Colors() {
    }
}
