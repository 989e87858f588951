/*
 * Gives the default toolbar include layout's id a shorter constant name.
 */
package common;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int toolbar = R.layout.include_toolbar_default;
}
