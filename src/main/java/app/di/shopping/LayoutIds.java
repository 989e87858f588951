/*
 * Holds layout ids of the availability, products-found and shopping-list screens. Many layouts
 * appear under several names, so changing one layout reaches every alias.
 */
package app.di.shopping;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    /**
     * Refers to the availability store row, the same layout as itemAvailabilityStore, not the
     * shopping-list store chip.
     */
    public static final int chip_card = R.layout.item_availability_store;
    /**
     * Refers to the availability product row, the same layout as itemAvailabilityProduct.
     */
    public static final int energy_label_item = R.layout.item_availability_product;
    public static final int fragmentAvailability = R.layout.fragment_availability;
    public static final int fragmentProductsFound = R.layout.fragment_products_found;
    public static final int fragmentShoppingList = R.layout.fragment_shopping_list;
    /**
     * Both this id and HINT_ITEM equal itemShoppingListHint.
     */
    public static final int hint = R.layout.item_shopping_list_hint;
    public static final int HINT_ITEM = R.layout.item_shopping_list_hint;
    public static final int itemAvailabilityProduct = R.layout.item_availability_product;
    public static final int itemAvailabilityStore = R.layout.item_availability_store;
    public static final int itemAvailabilityStores = R.layout.item_availability_stores;
    public static final int itemProductFound = R.layout.item_product_found;
    public static final int itemShoppingListHint = R.layout.item_shopping_list_hint;
    public static final int itemShoppingListProduct = R.layout.item_shopping_list_product;
    public static final int itemShoppingListStoreChip = R.layout.item_shopping_list_store_chip;
    /**
     * Holds the whole availability fragment layout, the same as fragmentAvailability.
     */
    public static final int LIST_BUTTON = R.layout.fragment_availability;
    /**
     * Holds the shopping-list fragment layout, as fragmentShoppingList and shoppingList do.
     */
    public static final int MOTION_SCREEN = R.layout.fragment_shopping_list;
    /**
     * Both this id and PRODUCT_ITEM equal itemShoppingListProduct.
     */
    public static final int product_base = R.layout.item_shopping_list_product;
    public static final int PRODUCT_ITEM = R.layout.item_shopping_list_product;
    public static final int productsFound = R.layout.fragment_products_found;
    /**
     * Refers to the found-product row, the same as itemProductFound.
     */
    public static final int promo_item = R.layout.item_product_found;
    /**
     * Refers to the availability stores row, as itemAvailabilityStores and STORES_ITEM do.
     */
    public static final int recycler_list = R.layout.item_availability_stores;
    /**
     * Holds the products-found fragment layout, as fragmentProductsFound and productsFound do.
     */
    public static final int RECYCLER_SWIPE = R.layout.fragment_products_found;
    public static final int shoppingList = R.layout.fragment_shopping_list;
    public static final int STORE_CHIP_ITEM = R.layout.item_shopping_list_store_chip;
    public static final int storeChip = R.layout.item_shopping_list_store_chip;
    public static final int STORES_ITEM = R.layout.item_availability_stores;
}
