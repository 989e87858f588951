/*
 * Navigation arguments for the shop screen, holding one URL with a fixed default and rebuilt from
 * a Bundle.
 */
package shop

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopFragmentArgs(val shopUrl: String = "https://www.google.de") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : ShopFragmentArgs {
            bundle.classLoader = ShopFragmentArgs::class.java.classLoader
            // An absent key falls back to the default URL, but a key present with a null value
            // throws IllegalArgumentException.
            return ShopFragmentArgs(
                if (bundle.containsKey("shopUrl"))
                    bundle.getString("shopUrl") ?: throw IllegalArgumentException("Argument \"shopUrl\" is marked as non-null but was passed a null value.")
                else "https://www.google.de"
            )
        }
    }
}
