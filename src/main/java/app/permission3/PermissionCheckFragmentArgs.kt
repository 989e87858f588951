/*
 * Holds the permission check screen's navigation arguments and rebuilds them from a Bundle. When a
 * key is missing, fromBundle falls back to the constructor defaults: "default" for intention and
 * null for the other two.
 */
package app.permission3

import android.os.Bundle
import androidx.navigation.NavArgs

data class PermissionCheckFragmentArgs(
    val intention: String = "default",
    val encodedReferrer: String? = null,
    val trackingPrefix: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionCheckFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = PermissionCheckFragmentArgs::class.java.classLoader

            // A present "intention" key holding null throws, while a missing key gives "default".
            // The two other keys accept null either way.
            val intention = if (bundle.containsKey("intention")) {
                bundle.getString("intention")
                    ?: throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")
            } else "default"

            val refererUrl = if (bundle.containsKey("encodedReferrer")) {
                bundle.getString("encodedReferrer")
            } else null

            val trackingPrefix = if (bundle.containsKey("trackingPrefix")) {
                bundle.getString("trackingPrefix")
            } else null

            return PermissionCheckFragmentArgs(
                intention = intention,
                encodedReferrer = refererUrl,
                trackingPrefix = trackingPrefix
            )
        }
    }
}
