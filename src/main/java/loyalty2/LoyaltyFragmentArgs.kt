/*
 * Holds the loyalty fragment's one navigation argument, a destination name read from the
 * fragment's Bundle, defaulting to "coupons" when the key is absent.
 */
package loyalty2

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoyaltyFragmentArgs(
    val destination: String = "coupons"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyFragmentArgs {
            bundle.classLoader = LoyaltyFragmentArgs::class.java.classLoader
            val __destination : String
            if (bundle.containsKey("destination")) {
                // A key present with a null value is rejected rather than falling back to the
                // default.
                __destination = bundle.getString("destination") ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            } else {
                __destination = "coupons"
            }
            return LoyaltyFragmentArgs(__destination)
        }
    }
}
