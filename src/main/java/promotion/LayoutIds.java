/*
 * Exposes two layout resource ids as static ints, each equal to its R.layout id.
 */
package promotion;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int promotionActivation = R.layout.fragment_promotion_activation;
    public static final int tabItem = R.layout.section_item_tab_main;
}
