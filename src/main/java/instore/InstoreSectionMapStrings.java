package instore;

import de.braletix.app.R;

/**
 * String resource ids used by the instore screens.
 */
public final class InstoreSectionMapStrings {

    public static final int title = R.string.title;

    private InstoreSectionMapStrings() {
    }
}
