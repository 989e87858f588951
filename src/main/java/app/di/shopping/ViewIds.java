/*
 * Collects view ids, the availability destination and the empty- and error-state action ids of the
 * shopping screens. markAsFoundState and markAsFoundTransition sit next to MOTION_LAYOUT.
 */
package app.di.shopping;

import de.braletix.app.R;

/**
 * View and navigation ids used by the app.di.shopping screens.
 */
public final class ViewIds {

    public static final int CARD_VIEW = R.id.card_view;
    public static final int MOTION_LAYOUT = R.id.motion_layout;
    public static final int SPACER_VIEW = R.id.spacer_view;
    public static final int availabilityFragment = R.id.availabilityFragment;
    public static final int cart = R.id.cart;
    public static final int divider = R.id.divider;
    public static final int emptyStateActionId = R.id.emptyStateActionId;
    public static final int errorStateActionId = R.id.errorStateActionId;
    public static final int markAsFoundState = R.id.markAsFoundState;
    public static final int markAsFoundTransition = R.id.markAsFoundTransition;

    private ViewIds() {
    }
}
