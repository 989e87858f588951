/*
 * Two targets for adding a product: the shopping list or cart.
 */
package de.braletix.app.shared.shop;

import android.annotation.SuppressLint;

@SuppressLint("MissingKeepAnnotation")
public enum AddProductAction {
  ADD_TO_SHOPPING_LIST,
  ADD_TO_CART,
}
