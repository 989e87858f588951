package di3;

import de.braletix.app.R;

/**
 * String resource ids of the purchase overview's footer, shown when there are no purchases: its
 * title, and its text with and without customer card info.
 */
public final class FragmentIntroVideoBinding {

    public static final int buttonBackground = R.string.purchase_overview_empty_title;
    public static final int enabledButtonText = R.string.purchase_overview_empty_text_card;
    public static final int disabledButtonText = R.string.purchase_overview_empty_text_no_card;

    private FragmentIntroVideoBinding() {
    }
}
