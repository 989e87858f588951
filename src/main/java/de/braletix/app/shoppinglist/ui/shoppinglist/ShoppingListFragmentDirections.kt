/*
 * Navigation directions for the shopping list screen. Each factory wraps one action id, with no
 * arguments, in an ActionOnlyNavDirections for NavController.navigate.
 */
package de.braletix.app.shoppinglist.ui.shoppinglist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.braletix.app.R

class ShoppingListFragmentDirections private constructor() {
    companion object {
        fun actionShoppingListFragmentBack(): NavDirections = ActionOnlyNavDirections(R.id.actionShoppingListFragmentBack)

        fun actionShoppingListFragmentDismiss(): NavDirections = ActionOnlyNavDirections(R.id.actionShoppingListFragmentDismiss)
    }
}
