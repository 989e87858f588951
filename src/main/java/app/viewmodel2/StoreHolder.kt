package app.viewmodel2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.c_2

class StoreHolder(val store: ViewModelStore, val savedStateOwner: c_2?) {
    companion object {
        /**
         * Reads the owner's store once, when the holder is created.
         */
        fun create(storeOwner: ViewModelStoreOwner, savedStateOwner: c_2?) =
            StoreHolder(storeOwner.viewModelStore, savedStateOwner)
    }
}
