/*
 * Re-exports five colour resource ids from R, each field holding the same int as its R.color
 * entry.
 */
package app.resources;

import de.braletix.app.R;

/**
 * Colour resource ids used by the app.resources screens.
 */
public final class AppColors {

    public static final int accent = R.color.accent;
    public static final int accent1 = R.color.accent1;
    public static final int border2 = R.color.border2;
    public static final int divider = R.color.divider;
    public static final int text_primary = R.color.text_primary;

    /**
     * The private constructor stops instantiation, since the class only carries constants.
     */
    private AppColors() {
    }
}
