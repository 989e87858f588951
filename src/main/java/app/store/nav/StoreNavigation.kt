package app.store.nav

import app.navigation.ViewIds
import s4.a_2
import s4.t_2

class StoreNavigation {
  companion object Factory {
    /**
     * Each call returns a new action carrying only the store-selected destination id.
     */
    fun createAction(): t_2 {
      return a_2(ViewIds.storeSelected)
    }
  }
}
