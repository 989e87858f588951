/*
 * Builds navigation directions to the store-selected destination, with no arguments, through the
 * companion Factory.
 */
package app.store.nav

import app.navigation.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class StoreNavigation {
  companion object Factory {
    fun createAction(): NavDirections {
      return ActionOnlyNavDirections(ViewIds.storeSelected)
    }
  }
}
