/*
 * Re-exports view ids from the app's R class as constants, so code in this package reads them
 * through one class; the private constructor blocks instances.
 */
package searchmodule;

import de.braletix.app.R;

/**
 * View and navigation ids used by the searchmodule screens.
 */
public final class ViewIds {

    public static final int action_container = R.id.action_container;
    public static final int content_list = R.id.content_list;
    public static final int empty_view = R.id.empty_view;
    public static final int enclosing_scroll_view = R.id.enclosing_scroll_view;
    public static final int label = R.id.label;
    public static final int toolbar = R.id.toolbar;

    private ViewIds() {
    }
}
