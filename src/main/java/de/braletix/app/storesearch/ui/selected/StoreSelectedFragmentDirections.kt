/*
 * Navigation direction from the selected-store screen to store search: one action id with no
 * arguments, wrapped for NavController.navigate.
 */
package de.braletix.app.storesearch.ui.selected

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.braletix.app.storesearch.R

class StoreSelectedFragmentDirections private constructor() {
    companion object {
        fun actionStoreSearch(): NavDirections = ActionOnlyNavDirections(R.id.actionStoreSearch)
    }
}
