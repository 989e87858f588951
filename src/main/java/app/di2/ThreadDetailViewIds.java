package app.di2;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.di2 screens.
 */
public final class ThreadDetailViewIds {

    public static final int LIST = R.id.list;

    private ThreadDetailViewIds() {
    }
}
