package registration

import app.di8.ViewIds
import s4.a_2
import s4.t_2

class Providers {
  companion object {
    /**
     * Creates the directions for the registration navigation action.
     */
    fun create(): t_2 {
      // Built from the registration action id alone, with no arguments passed.
      return a_2(ViewIds.registrationAction)
    }
  }
}
