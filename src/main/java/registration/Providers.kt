package registration

import app.di8.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class Providers {
  companion object {
    /**
     * Creates the directions for the registration navigation action.
     */
    fun create(): NavDirections {
      // Built from the registration action id alone, with no arguments passed.
      return ActionOnlyNavDirections(ViewIds.registrationAction)
    }
  }
}
