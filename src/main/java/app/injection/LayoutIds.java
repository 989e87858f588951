/*
 * Gives the default toolbar include layout id under four names.
 */
package app.injection;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * All four constants hold the same id, so any one of them can be used.
     */
    public static final int include_toolbar_default = R.layout.include_toolbar_default;
    public static final int includeToolbarDefault = R.layout.include_toolbar_default;
    public static final int toolbar = R.layout.include_toolbar_default;
    public static final int TOOLBAR_DEFAULT = R.layout.include_toolbar_default;
}
