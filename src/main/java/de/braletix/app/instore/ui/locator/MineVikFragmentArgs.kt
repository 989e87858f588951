package de.braletix.app.instore.ui.locator

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the in-store product locator: the id of the product to locate.
 */
data class MineVikFragmentArgs(
    val params: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MineVikFragmentArgs {
            bundle.classLoader = MineVikFragmentArgs::class.java.classLoader
            val params = requireNotNull(bundle.getString("params")) {
                "Required argument \"params\" is missing or null"
            }
            return MineVikFragmentArgs(params)
        }
    }
}
