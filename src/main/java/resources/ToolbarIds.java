package resources;

import de.braletix.app.R;

/**
 * String and drawable resource ids of the store search's empty and error states.
 */
public final class ToolbarIds {

    public static final int emptyButtonText = R.string.view_state_retry;
    public static final int emptyText = R.string.store_empty_description;
    public static final int errorButtonIcon = R.drawable.store_data_error_illustration;
    public static final int errorButtonText = R.string.view_state_retry;
    public static final int errorText = R.string.view_state_no_connection_message;

    private ToolbarIds() {
    }
}
