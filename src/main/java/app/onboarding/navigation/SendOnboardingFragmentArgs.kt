/*
 * Rebuilds the send-onboarding screen's navigation arguments from a Bundle that holds one required
 * "intention" value. fromBundle sets the bundle's class loader, checks that the key is present,
 * and reads the value only if OnboardingIntention is Parcelable or Serializable. A missing key, a
 * null value, or a type that is neither each throws instead of returning args.
 */
package app.onboarding.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import java.io.Serializable

data class SendOnboardingFragmentArgs(
    val intention: OnboardingIntention,
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendOnboardingFragmentArgs {
            // Set before any read so a Parcelable or Serializable value can be unmarshalled with
            // this module's classes.
            bundle.classLoader = SendOnboardingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("intention")) {
                throw IllegalArgumentException("Required argument \"intention\" is missing and does not have an android:defaultValue")
            }
            val intention : OnboardingIntention?
            if (Parcelable::class.java.isAssignableFrom(OnboardingIntention::class.java) ||
                    Serializable::class.java.isAssignableFrom(OnboardingIntention::class.java)) {
                intention = bundle.get("intention") as OnboardingIntention?
                if (intention == null) {
                    throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(OnboardingIntention::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return SendOnboardingFragmentArgs(intention)
        }
    }
}
