/*
 * Carries the purchase id for a navigation destination and rebuilds it from a Bundle, rejecting
 * both a missing key and a null value with IllegalArgumentException.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseDetailFragmentArgs(val purchaseId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseDetailFragmentArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = PurchaseDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("purchaseId")) {
                throw IllegalArgumentException(
                    "Required argument \"purchaseId\" is missing and " +
                            "does not have an android:defaultValue"
                )
            }
            // A key that is present but holds null passes the containsKey check, so the null case
            // is caught here.
            val purchaseId = bundle.getString("purchaseId")
                ?: throw IllegalArgumentException(
                    "Argument \"purchaseId\" is marked as non-null " +
                            "but was passed a null value."
                )
            return PurchaseDetailFragmentArgs(purchaseId)
        }
    }

}
