/*
 * Holds layout ids of the purchase overview and detail screens and of their rows: purchases,
 * hints, titles, and the detail's articles, notices, groups, prices, store data and subtotals.
 */
package app.di19;

import de.braletix.app.R;

/** Layout resource ids. */
public final class PurchaseLayoutIds {

    public static final int FRAGMENT_PURCHASE_DETAIL = R.layout.fragment_purchase_detail;
    public static final int FRAGMENT_PURCHASE_OVERVIEW = R.layout.fragment_purchase_overview;
    /**
     * ITEM_LAYOUT is the article notice row, the same layout as
     * ITEM_PURCHASE_DETAIL_ARTICLE_NOTICE.
     */
    public static final int ITEM_LAYOUT = R.layout.item_purchase_detail_article_notice;
    public static final int ITEM_PURCHASE = R.layout.item_purchase;
    public static final int ITEM_PURCHASE_DETAIL_ARTICLE = R.layout.item_purchase_detail_article;
    public static final int ITEM_PURCHASE_DETAIL_ARTICLE_NOTICE = R.layout.item_purchase_detail_article_notice;
    public static final int ITEM_PURCHASE_DETAIL_GROUP = R.layout.item_purchase_detail_group;
    public static final int ITEM_PURCHASE_DETAIL_PRICE = R.layout.item_purchase_detail_price;
    public static final int ITEM_PURCHASE_DETAIL_STORE_DATA = R.layout.item_purchase_detail_store_data;
    /**
     * Both a single subtotal row and a subtotals container row have their own layout.
     */
    public static final int ITEM_PURCHASE_DETAIL_SUBTOTAL = R.layout.item_purchase_detail_subtotal;
    public static final int ITEM_PURCHASE_DETAIL_SUBTOTALS = R.layout.item_purchase_detail_subtotals;
    public static final int ITEM_PURCHASE_HINT = R.layout.item_purchase_hint;
    public static final int ITEM_PURCHASE_TITLE = R.layout.item_purchase_title;
}
