/*
 * Lists the distinct shopping-list operations that can fail, each as a singleton object, so
 * callers can match on the failure with an exhaustive when.
 */
package de.braletix.app.data.shop.shoppinglist

import app.core.result.Failure

sealed class ShoppingListFailure : Failure() {
    object AddProductsRemote : ShoppingListFailure()
    object RemoveLocalItem : ShoppingListFailure()
    object DeleteRemoteItem : ShoppingListFailure()
    object UpdateItem : ShoppingListFailure()
    object GetProductsForCookie : ShoppingListFailure()
    object GetShoppingList : ShoppingListFailure()
    object GetProductListAvailability : ShoppingListFailure()
    object GetHasNearbyStoresFlag : ShoppingListFailure()
}
