/*
 * Holds the layout resource ids of the sales and shop fragments as constants.
 */
package shopresources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ShopLayoutIds {

    public static final int fragmentSales = R.layout.fragment_sales;
    public static final int fragmentShop = R.layout.fragment_shop;
}
