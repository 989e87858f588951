/*
 * Names each of the two pinboard layouts twice: FRAGMENT_PINBOARD and SCREEN share one id, and
 * ITEM and PINBOARD_ITEM share the other.
 */
package di.module;

import de.braletix.app.R;

/** Layout resource ids. */
public final class PinboardLayoutIds {

    public static final int FRAGMENT_PINBOARD = R.layout.fragment_pinboard;
    public static final int ITEM = R.layout.pinboard_item;
    public static final int PINBOARD_ITEM = R.layout.pinboard_item;
    public static final int SCREEN = R.layout.fragment_pinboard;
}
