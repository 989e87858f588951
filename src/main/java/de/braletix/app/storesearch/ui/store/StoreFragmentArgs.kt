package de.braletix.app.storesearch.ui.store

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the store screen: the id of the store to show.
 */
data class StoreFragmentArgs(
    val storeId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreFragmentArgs {
            bundle.classLoader = StoreFragmentArgs::class.java.classLoader
            val storeId = requireNotNull(bundle.getString("storeId")) {
                "Required argument \"storeId\" is missing or null"
            }
            return StoreFragmentArgs(storeId)
        }
    }
}
