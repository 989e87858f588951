/*
 * Exposes the id of the layout include_toolbar_default as one public constant.
 */
package app.toolbar;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ToolbarLayoutIds {

    public static final int INCLUDE_TOOLBAR_DEFAULT = R.layout.include_toolbar_default;
}
