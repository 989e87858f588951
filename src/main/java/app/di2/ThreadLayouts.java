/*
 * Exposes the item_thread layout resource id as a named constant for the app.di2 screens.
 */
package app.di2;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ThreadLayouts {

    public static final int threadItem = R.layout.item_thread;
}
