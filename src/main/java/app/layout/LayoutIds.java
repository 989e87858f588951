/*
 * Exposes the fragment_incoming_call layout resource id as a static field.
 */
package app.layout;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int fragment_incoming_call = R.layout.fragment_incoming_call;
}
