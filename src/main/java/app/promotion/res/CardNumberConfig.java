package app.promotion.res;

import de.braletix.app.R;

/**
 * Integer resource ids for the legacy card number check.
 */
public final class CardNumberConfig {

    public static final int card_number_length = R.integer.card_number_length;
    public static final int store_digits_length = R.integer.store_digits_length;

    private CardNumberConfig() {
    }
}
