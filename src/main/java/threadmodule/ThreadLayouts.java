/*
 * Holds the thread overview layout id, the resource LayoutIds also names.
 */
package threadmodule;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ThreadLayouts {

    public static final int fragmentThreadOverview = R.layout.fragment_thread_overview;
}
