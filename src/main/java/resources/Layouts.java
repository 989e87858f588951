/*
 * Names two layout ids: detail is fragment_sales and webView is fragment_shop.
 */
package resources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class Layouts {

    public static final int detail = R.layout.fragment_sales;
    public static final int webView = R.layout.fragment_shop;
}
