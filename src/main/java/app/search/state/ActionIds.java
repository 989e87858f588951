package app.search.state;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.search.state screens.
 */
public final class ActionIds {

    public static final int searchFormToResults = R.id.searchFormToResults;

    private ActionIds() {
    }
}
