/*
 * Builds the navigation action that reopens the select screen with an onboarding intention. The
 * companion factory wraps the two values in a private NavDirections. Each time that object's
 * arguments are read, it packs them into a fresh Bundle under the keys
 * SelectEvvoLiaFragmentArgs.fromBundle reads back.
 */
package app.evvolia.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class SelectEvvoLiaDirections private constructor() {
    companion object {
        /**
         * shouldResetSteps defaults to true, the same value fromBundle falls back to when the key
         * is absent.
         */
        fun actionSelectEvvoLiaToSelectEvvoLia(
            intention: OnboardingIntention,
            shouldResetSteps: Boolean = true
        ): NavDirections = ActionSelectEvvoLiaToSelectEvvoLia(intention,
                shouldResetSteps)
    }

    private data class ActionSelectEvvoLiaToSelectEvvoLia(val intention: OnboardingIntention, val shouldResetSteps: Boolean = true) : NavDirections {
        override val actionId: Int
            get() = ActionIds.actionSelectEvvoLiaToSelectEvvoLia

        override val arguments: Bundle
            @Suppress("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                result.putBoolean("shouldResetSteps", this.shouldResetSteps)
                // The type check runs on the OnboardingIntention class itself. Parcelable wins if
                // both apply, Serializable is the fallback, and otherwise reading arguments throws
                // instead of producing a Bundle.
                if (Parcelable::class.java.isAssignableFrom(OnboardingIntention::class.java)) {
                    result.putParcelable("intention", this.intention as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnboardingIntention::class.java)) {
                    result.putSerializable("intention", this.intention as Serializable)
                } else {
                    throw UnsupportedOperationException(OnboardingIntention::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
