/*
 * Collects six layout ids as static ints, each taken from R.layout: the promotion activation
 * fragment with its form and scanner, and the top customer fragment with its card and form
 * includes.
 */
package promotionres;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int FRAGMENT_PROMOTION_ACTIVATION = R.layout.fragment_promotion_activation;
    public static final int FRAGMENT_PROMOTION_ACTIVATION_FORM = R.layout.fragment_promotion_activation_form;
    public static final int FRAGMENT_PROMOTION_ACTIVATION_SCANNER = R.layout.fragment_promotion_activation_scanner;
    public static final int FRAGMENT_TOP_CUSTOMER = R.layout.fragment_top_customer;
    public static final int INCLUDE_TOP_CUSTOMER_CARD = R.layout.include_top_customer_card;
    public static final int INCLUDE_TOP_CUSTOMER_FORM = R.layout.include_top_customer_form;
}
