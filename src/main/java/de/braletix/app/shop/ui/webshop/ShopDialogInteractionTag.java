/*
 * Marks whether adding an item to the shopping list failed or succeeded.
 */
package de.braletix.app.shop.ui.webshop;

import androidx.annotation.Keep;

@Keep
public enum ShopDialogInteractionTag {
    ADD_TO_SHOPPING_LIST_ERROR,
    ADD_TO_SHOPPING_LIST_SUCCESS
}
