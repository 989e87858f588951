package resources;

import de.braletix.app.R;

/**
 * View and navigation ids used by the resources screens.
 */
public final class ToolbarIds {

    public static final int emptyButtonText = R.id.emptyButtonText;
    public static final int emptyText = R.id.emptyText;
    public static final int errorButtonIcon = R.id.errorButtonIcon;
    public static final int errorButtonText = R.id.errorButtonText;
    public static final int errorText = R.id.errorText;

    private ToolbarIds() {
    }
}
