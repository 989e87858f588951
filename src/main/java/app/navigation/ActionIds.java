package app.navigation;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.navigation screens.
 */
public final class ActionIds {

    public static final int actionSelectEvvoLiaToSelectEvvoLia = R.id.actionSelectEvvoLiaToSelectEvvoLia;

    private ActionIds() {
    }
}
