/*
 * Holds the resource id of the default toolbar layout meant for inclusion.
 */
package toolbar;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ToolbarLayoutIds {

    public static final int includeToolbarDefault = R.layout.include_toolbar_default;
}
