package app.resources2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.resources2 screens.
 */
public final class StringResources {

    public static final int pageTitle = R.string.page_title;
    public static final int recommendationTitle = R.string.recommendation_title;

    private StringResources() {
    }
}
