package app.resources;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.resources screens.
 */
public final class ViewIds {

    public static final int ProgressFlowContentSectionEdit = R.string.progress_flow_content_section_edit;
    public static final int recycler_view = R.id.recycler_view;
    public static final int scroll_view = R.id.scroll_view;

    private ViewIds() {
    }
}
