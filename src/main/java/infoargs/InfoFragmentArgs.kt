/*
 * Navigation arguments of the info screen, rebuilt from a Bundle that must hold a parcelable
 * InfoScreenData under the key "screenData".
 */
package infoargs

import android.os.Bundle
import androidx.navigation.NavArgs
import de.braletix.app.shared.info.InfoScreenData

/** The info screen's navigation arguments: the content it shows under "screenData". */
data class InfoFragmentArgs(val screenData: InfoScreenData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoFragmentArgs {
            // The class loader is set so that the bundle can create the app's parcelable class
            // when it reads it.
            bundle.classLoader = InfoFragmentArgs::class.java.classLoader
            // A missing key and a null value both end in IllegalArgumentException; there is no
            // default.
            @Suppress("DEPRECATION")
            val screenData = bundle.getParcelable<InfoScreenData>("screenData")
                ?: throw IllegalArgumentException("Required argument \"screenData\" is missing or null")
            return InfoFragmentArgs(screenData)
        }
    }
}
