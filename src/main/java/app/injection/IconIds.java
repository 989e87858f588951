/*
 * Exposes the raw resource ids of five Lottie animation files as constants, and the private
 * constructor prevents instances.
 */
package app.injection;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.injection screens.
 */
public final class IconIds {

    /**
     * These ids point to raw resources, not drawables.
     */
    public static final int hammer = R.raw.lottie_hammer;
    public static final int jackhammer = R.raw.lottie_jackhammer;
    public static final int paint_roller = R.raw.lottie_paint_roller;
    public static final int screwdriver = R.raw.lottie_screwdriver;
    public static final int wrench = R.raw.lottie_wrench;

    private IconIds() {
    }
}
