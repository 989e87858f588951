package app.injection;

import de.braletix.app.R;

/**
 * Drawable resource ids used by the app.injection screens.
 */
public final class ViewDrawables {

    public static final int decorationAttr = R.drawable.tags_decoration;
    public static final int divider = R.drawable.divider;
    public static final int searchIcon = R.drawable.search_icon;

    private ViewDrawables() {
    }
}
