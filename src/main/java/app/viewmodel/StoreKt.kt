/*
 * Gives composables a store holder tied to the current ViewModel store owner and saved-state
 * registry owner.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.viewmodel2.StoreHolder

@Composable
fun rememberStore(
): StoreHolder {
    // The `!!` throws a NullPointerException if the composition provides no ViewModelStoreOwner.
    return StoreHolder.create(LocalViewModelStoreOwner.current!!, LocalSavedStateRegistryOwner.current)
}
