/*
 * Collects the layout resource ids of the loyalty screens (coupons, employee card activation,
 * how-it-works and participating stores) as int constants. Each constant copies one R.layout
 * value, so it holds the same id as the generated field it names.
 */
package loyaltyres;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * Names are the layout file names in upper case; for example FRAGMENT_LOYALTY holds
     * R.layout.fragment_loyalty.
     */
    public static final int FRAGMENT_COUPON_CONDITIONS = R.layout.fragment_coupon_conditions;
    public static final int FRAGMENT_EMPLOYEE_ACTIVATION = R.layout.fragment_employee_activation;
    public static final int FRAGMENT_EMPLOYEE_ACTIVATION_BARCODE = R.layout.fragment_employee_activation_barcode;
    public static final int FRAGMENT_EMPLOYEE_ACTIVATION_SCANNER = R.layout.fragment_employee_activation_scanner;
    public static final int FRAGMENT_EMPLOYEE_CARD_HOW_IT_WORKS = R.layout.fragment_employee_card_how_it_works;
    public static final int FRAGMENT_HOW_IT_WORKS = R.layout.fragment_how_it_works;
    public static final int FRAGMENT_LOYALTY = R.layout.fragment_loyalty;
    public static final int FRAGMENT_PARTICIPATING_STORES = R.layout.fragment_participating_stores;
    public static final int ITEM_ADD_COUPON_OVERVIEW = R.layout.item_add_coupon_overview;
    public static final int ITEM_COUPON_HINT = R.layout.item_coupon_hint;
    public static final int ITEM_COUPON_OVERVIEW = R.layout.item_coupon_overview;
    public static final int ITEM_NO_COUPONS_OVERVIEW = R.layout.item_no_coupons_overview;
    public static final int ITEM_PARTICIPATING_STORE = R.layout.item_participating_store;
}
