/*
 * Holds the shopping list menu's resource id as a constant.
 */
package shopping;

import de.braletix.app.R;

/** Menu resource ids. */
public final class MenuIds {

    public static final int shoppingList = R.menu.shopping_list;
}
