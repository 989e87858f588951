package app.layout;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int h = R.layout.fragment_incoming_call;
}
