/*
 * Rebuilds the how-it-works screen's navigation arguments from a Bundle, requiring a non-null
 * intention under the key "intention". fromBundle checks that the key is present, then that the
 * type is Parcelable or Serializable, then casts the value, and it throws at whichever check fails
 * first.
 */
package loyalty.howitworks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import java.io.Serializable

data class HowItWorksFragmentArgs(
    val intention: HowItWorksIntention
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HowItWorksFragmentArgs {
            // The class loader must be set before reading, so that a parcelled intention can be
            // unmarshalled.
            bundle.classLoader = HowItWorksFragmentArgs::class.java.classLoader

            if (!bundle.containsKey("intention")) {
                throw IllegalArgumentException("Required argument \"intention\" is missing and does not have an android:defaultValue")
            }

            // Enums pass this check because they are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(HowItWorksIntention::class.java) &&
                !Serializable::class.java.isAssignableFrom(HowItWorksIntention::class.java)
            ) {
                throw UnsupportedOperationException(HowItWorksIntention::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A key that is present but holds null passes containsKey and fails here instead.
            val intention = bundle["intention"] as HowItWorksIntention?
                ?: throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")

            return HowItWorksFragmentArgs(intention)
        }
    }
}
