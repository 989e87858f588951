package resources;

import de.braletix.app.R;

/**
 * View and navigation ids used by the resources screens.
 */
public final class AppIds {

    public static final int DESCRIPTION = R.string.description;
    public static final int PRIMARY_LABEL = R.string.primary_label;
    public static final int SECONDARY_LABEL = R.string.secondary_label;
    public static final int TITLE = R.string.title;
    public static final int TITLE_COMPACT = R.string.title_compact;

    private AppIds() {
    }
}
