package titles;

import de.braletix.app.R;

/**
 * String resource ids used by the titles screens.
 */
public final class TitleIds {

    public static final int SEARCH = R.string.search;

    private TitleIds() {
    }
}
