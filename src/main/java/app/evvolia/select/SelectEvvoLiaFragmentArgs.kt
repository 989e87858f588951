/*
 * Rebuilds the select screen's arguments from a Bundle, reading the same two keys
 * SelectEvvoLiaDirections writes. fromBundle checks in order: the reset flag, with a default; that
 * intention is present; that OnboardingIntention is Parcelable or Serializable; and finally that
 * the stored value is non-null. Any failure throws rather than returning partial arguments.
 */
package app.evvolia.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import java.io.Serializable

data class SelectEvvoLiaFragmentArgs(
    val intention: OnboardingIntention,
    val shouldResetSteps: Boolean = true,
) : NavArgs {
    @Suppress("DEPRECATION", "CyclomaticComplexMethod")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectEvvoLiaFragmentArgs {
            // The class loader is set before any read, so a parcelled intention can be
            // instantiated when the Bundle is unparcelled.
            bundle.classLoader = SelectEvvoLiaFragmentArgs::class.java.classLoader
            val __shouldResetSteps : Boolean
            // A Bundle holding only intention yields shouldResetSteps = true.
            if (bundle.containsKey("shouldResetSteps")) {
                __shouldResetSteps = bundle.getBoolean("shouldResetSteps")
            } else {
                __shouldResetSteps = true
            }
            if (!bundle.containsKey("intention")) {
                throw IllegalArgumentException("Required argument \"intention\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(OnboardingIntention::class.java) &&
                !Serializable::class.java.isAssignableFrom(OnboardingIntention::class.java)) {
                throw UnsupportedOperationException(OnboardingIntention::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key mapped to null passes the containsKey check, so that case is rejected just
            // below. A value of another type makes this cast throw ClassCastException.
            val __intention = bundle.get("intention") as OnboardingIntention?
            if (__intention == null) {
                throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")
            }
            return SelectEvvoLiaFragmentArgs(__intention, __shouldResetSteps)
        }
    }
}
