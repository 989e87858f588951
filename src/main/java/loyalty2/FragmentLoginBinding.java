package loyalty2;

import de.braletix.app.R;

/**
 * String resource ids of the customer card's store hint.
 */
public final class FragmentLoginBinding {

    public static final int J = R.string.customer_card_store_hint;
    public static final int H = R.string.participating_stores_title;
    public static final int buttonText = R.string.coupon_overview_promotion_button;

    private FragmentLoginBinding() {
    }
}
