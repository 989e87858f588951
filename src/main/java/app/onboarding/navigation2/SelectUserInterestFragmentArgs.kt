/*
 * Rebuilds the select-user-interest arguments from a navigation Bundle. fromBundle sets the
 * Bundle's class loader, reads shouldResetSteps with a default, then requires a non-null
 * intention. It throws IllegalArgumentException when the intention is absent or null.
 */
package app.onboarding.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import java.io.Serializable

data class SelectUserInterestFragmentArgs(
    public val intention: OnboardingIntention,
    public val shouldResetSteps: Boolean
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SelectUserInterestFragmentArgs {
            // Set before any get so that a stored Parcelable or Serializable intention can be
            // resolved with this app's classes.
            bundle.classLoader = SelectUserInterestFragmentArgs::class.java.classLoader
            val __shouldResetSteps : Boolean
            if (bundle.containsKey("shouldResetSteps")) {
                __shouldResetSteps = bundle.getBoolean("shouldResetSteps")
            } else {
                // A missing key defaults to true, so a Bundle holding only "intention" yields
                // shouldResetSteps = true.
                __shouldResetSteps = true
            }
            if (!bundle.containsKey("intention")) {
                throw IllegalArgumentException(
                        "Required argument \"intention\" is missing and does not have an android:defaultValue")
            }
            val __intention : OnboardingIntention?
            if (Parcelable::class.java.isAssignableFrom(OnboardingIntention::class.java) ||
                    Serializable::class.java.isAssignableFrom(OnboardingIntention::class.java)) {
                __intention = bundle.get("intention") as OnboardingIntention?
            } else {
                throw UnsupportedOperationException(OnboardingIntention::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but mapped to null still fails here, separately from the
            // missing-key check above.
            if (__intention == null) {
                throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")
            }
            return SelectUserInterestFragmentArgs(__intention, __shouldResetSteps)
        }
    }
}
