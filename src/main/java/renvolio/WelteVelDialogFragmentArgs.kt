/*
 * Rebuilds the dialog's two navigation arguments from a Bundle. participationId is required and
 * must not be null. intention falls back to "bonus_booklet" when its key is absent.
 */
package renvolio

import android.os.Bundle
import androidx.navigation.NavArgs

data class WelteVelDialogFragmentArgs(
    public val participationId: String,
    public val intention: String
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WelteVelDialogFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = WelteVelDialogFragmentArgs::class.java.getClassLoader()
            val __participationId : String?
            if (bundle.containsKey("participationId")) {
                __participationId = bundle.getString("participationId")
                if (__participationId == null) {
                    throw IllegalArgumentException("Argument \"participationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"participationId\" is missing and does not have an android:defaultValue")
            }

            val __intention : String?
            if (bundle.containsKey("intention")) {
                __intention = bundle.getString("intention")
                // A key that is present but holds null throws, while an absent key takes the
                // default below.
                if (__intention == null) {
                    throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")
                }
            } else {
                __intention = "bonus_booklet"
            }

            return WelteVelDialogFragmentArgs(__participationId, __intention)
        }
    }
}
