/*
 * Success and error outcomes for each of the two add-product targets.
 */
package de.braletix.app.shared.shop;

import androidx.annotation.Keep;

@Keep
public enum AddProductDialogInteractionTag {
  ADD_TO_SHOPPING_LIST_SUCCESS,
  ADD_TO_CART_SUCCESS,
  ADD_TO_SHOPPING_LIST_ERROR,
  ADD_TO_CART_ERROR,
}
