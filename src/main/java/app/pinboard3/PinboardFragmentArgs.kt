/*
 * Rebuilds the fragment's single navigation argument from a Bundle: a missing key falls back to
 * the same default the constructor uses, while a key present with a null value is rejected.
 */
package app.pinboard3

import android.os.Bundle
import androidx.navigation.NavArgs

data class PinboardFragmentArgs(
    val pinboardId: String = "00000000-0000-0000-0000-000000000000",
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PinboardFragmentArgs {
            // The class loader is set before any read so that the bundle is unparcelled with this
            // class's loader.
            bundle.setClassLoader(PinboardFragmentArgs::class.java.classLoader)
            val __pinboardId: String
            if (bundle.containsKey("pinboardId")) {
                val pinboardId = bundle.getString("pinboardId")
                if (pinboardId != null) {
                    __pinboardId = pinboardId
                } else {
                    // Unlike a missing key, a key that is present but holds null is an error.
                    throw IllegalArgumentException("Argument \"pinboardId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __pinboardId = "00000000-0000-0000-0000-000000000000"
            }
            return PinboardFragmentArgs(__pinboardId)
        }
    }
}
