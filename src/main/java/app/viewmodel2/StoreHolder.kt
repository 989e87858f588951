/*
 * Pairs a ViewModelStore with an optional saved-state owner. The factory pulls the store from any
 * ViewModelStoreOwner, such as an activity or fragment.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class StoreHolder(val store: ViewModelStore, val savedStateOwner: SavedStateRegistryOwner?) {
    companion object {
        fun create(storeOwner: ViewModelStoreOwner, savedStateOwner: SavedStateRegistryOwner?) =
            StoreHolder(storeOwner.viewModelStore, savedStateOwner)
    }
}
