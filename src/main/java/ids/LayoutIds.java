/*
 * Maps layout names to int ids. The first three are fixed literal numbers, while the remaining six
 * copy fields of an R.layout class in another package and so follow whatever values that class
 * holds.
 */
package ids;

public final class LayoutIds {
    public static final int layoutMain = 2131361794;
    public static final int layoutList = 2131361825;
    public static final int layoutDetail = 2131361837;
    public static final int customerForm = de.braletix.app.R.layout.fragment_top_customer;
    public static final int frame = de.braletix.app.R.layout.fragment_promotion_activation_scanner;
    public static final int scrollForm = de.braletix.app.R.layout.fragment_promotion_activation_form;
    public static final int tabPager = de.braletix.app.R.layout.fragment_promotion_activation;
    public static final int topCustomerCard = de.braletix.app.R.layout.include_top_customer_card;
    public static final int topCustomerForm = de.braletix.app.R.layout.include_top_customer_form;
}
