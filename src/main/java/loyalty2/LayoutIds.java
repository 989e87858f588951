/*
 * Names the loyalty2 screens' layouts. Some layouts appear under two names.
 */
package loyalty2;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * The badge and card tab views are two separate custom tab layouts.
     */
    public static final int badgeTabView = R.layout.badge_tab_view;
    /**
     * CARD_STATUS and ITEM_DETAIL are the general and the employee-card how-it-works layouts.
     */
    public static final int CARD_STATUS = R.layout.fragment_how_it_works;
    public static final int cardTabView = R.layout.card_tab_view;
    public static final int COUPON_CONDITIONS = R.layout.fragment_coupon_conditions;
    public static final int EMPLOYEE_ACTIVATION = R.layout.fragment_employee_activation;
    /**
     * This constant and PROGRESS_FRAME name the barcode and scanner layouts of employee
     * activation.
     */
    public static final int fragmentEmployeeJaltaNor = R.layout.fragment_employee_activation_barcode;
    /**
     * The same layout as TAB_PAGER, so either name inflates it.
     */
    public static final int fragmentLoyalty = R.layout.fragment_loyalty;
    public static final int ITEM_DETAIL = R.layout.fragment_employee_card_how_it_works;
    public static final int item_text = R.layout.item_participating_store;
    public static final int PROGRESS_FRAME = R.layout.fragment_employee_activation_scanner;
    public static final int search_list = R.layout.fragment_participating_stores;
    public static final int TAB_ITEM = R.layout.item_claim_id_tab;
    /**
     * The same layout as fragmentLoyalty.
     */
    public static final int TAB_PAGER = R.layout.fragment_loyalty;
}
