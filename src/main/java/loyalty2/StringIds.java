/*
 * Holds the string ids of the loyalty2 screens' labels, tab titles, toolbar titles and card texts.
 */
package loyalty2;

import de.braletix.app.R;

/**
 * String resource ids used by the loyalty2 screens.
 */
public final class StringIds {

    public static final int DETAIL_LABEL = R.string.detail_label;
    /**
     * Two tab titles, addressed by position rather than content.
     */
    public static final int TAB_TITLE_FIRST = R.string.tab_title_first;
    public static final int TAB_TITLE_SECOND = R.string.tab_title_second;
    /**
     * Separate toolbar titles for the coupon and the employee screens.
     */
    public static final int TOOLBAR_TITLE_COUPON = R.string.toolbar_title_coupon;
    public static final int TOOLBAR_TITLE_EMPLOYEE = R.string.toolbar_title_employee;
    public static final int couponsTabTitle = R.string.coupons_tab_title;
    public static final int employeeCardDescription = R.string.employee_card_description;
    /**
     * The GarviLio card has a title and a description. The loyalty card also has both, while the
     * employee card has only a description here.
     */
    public static final int garviLioCardDescription = R.string.garvi_lio_card_description;
    public static final int garviLioCardTitle = R.string.garvi_lio_card_title;
    public static final int loyaltyCardDescription = R.string.loyalty_card_description;
    public static final int loyaltyTitle = R.string.loyalty_title;

    /**
     * No instances; the class only holds constants.
     */
    private StringIds() {
    }
}
