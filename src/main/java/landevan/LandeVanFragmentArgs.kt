/*
 * Holds three optional navigation string arguments and rebuilds them from a Bundle.
 */
package landevan

import android.os.Bundle
import androidx.navigation.NavArgs

data class LandeVanFragmentArgs(
    val month: String? = null,
    val subscription: String? = null,
    val previewId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LandeVanFragmentArgs {
            // Setting the loader first means values are read with this class's class loader.
            bundle.classLoader = LandeVanFragmentArgs::class.java.classLoader
            // A missing key yields null, and so does a key that is present with a null value.
            // Every argument is optional, so an empty bundle gives all three as null.
            val month: String? = if (bundle.containsKey("month")) {
                bundle.getString("month")
            } else {
                null
            }
            val subscription: String? = if (bundle.containsKey("subscription")) {
                bundle.getString("subscription")
            } else {
                null
            }
            val previewId: String? = if (bundle.containsKey("previewId")) {
                bundle.getString("previewId")
            } else {
                null
            }
            return LandeVanFragmentArgs(month, subscription, previewId)
        }
    }
}
