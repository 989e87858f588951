/*
 * Rebuilds the fragment's navigation arguments from a Bundle; legitimationValue defaults to null.
 */
package app.legitimacy

import android.os.Bundle
import androidx.navigation.NavArgs

data class LegitimacyFragmentArgs(
    val legitimationValue: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegitimacyFragmentArgs {
            // This is set before any read, so the bundle unparcels with this class's loader.
            bundle.classLoader = LegitimacyFragmentArgs::class.java.classLoader
            // An absent key gives null, which matches the constructor default.
            val __legitimationValue = if (bundle.containsKey("legitimationValue")) {
                bundle.getString("legitimationValue")
            } else {
                null
            }
            return LegitimacyFragmentArgs(
                legitimationValue = __legitimationValue,
            )
        }
    }
}
