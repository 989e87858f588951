/*
 * Rebuilds the services screen's navigation argument from a Bundle and needs a non-null storeId
 * string. It throws IllegalArgumentException when the key is absent or its value is null.
 */
package app.instore.services

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstoreServicesFragmentArgs(
    val storeId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstoreServicesFragmentArgs {
            // The class loader is set before anything is read from the bundle.
            bundle.classLoader = InstoreServicesFragmentArgs::class.java.classLoader
            val __storeId : String?
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getString("storeId")
                if (__storeId == null) {
                    throw IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return InstoreServicesFragmentArgs(__storeId)
        }
    }
}
