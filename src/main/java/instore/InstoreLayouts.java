/*
 * Constant that gives the in-store map fragment's layout resource another name.
 */
package instore;

import de.braletix.app.R;

/** Layout resource ids. */
public final class InstoreLayouts {

    public static final int fragmentPelneNo = R.layout.fragment_instore_map;
}
