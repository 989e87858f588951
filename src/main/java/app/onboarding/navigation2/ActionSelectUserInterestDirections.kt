/*
 * Builds the navigation directions for the select-user-interest action, carrying an onboarding
 * intention and a flag for resetting steps. create wraps both values in a private data class whose
 * action id comes from ActionIds. Its arguments are packed into a Bundle under the keys
 * "intention" and "shouldResetSteps", the same keys SelectUserInterestFragmentArgs.fromBundle
 * reads.
 */
package app.onboarding.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.onboarding.di.ActionIds
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import java.io.Serializable

public class ActionSelectUserInterestDirections private constructor() {
    public companion object {
        public fun create(intention: OnboardingIntention, shouldResetSteps: Boolean):
                NavDirections = ActionSelectUserInterestToSelectUserInterest(intention,
            shouldResetSteps)
    }

    private data class ActionSelectUserInterestToSelectUserInterest(
        public val intention: OnboardingIntention,
        public val shouldResetSteps: Boolean
    ) : NavDirections {
        override val actionId: Int get() = ActionIds.actionSelectUserInterestToSelectUserInterest

        /**
         * A getter, so each read builds a new Bundle. The intention goes in as Parcelable when
         * possible, otherwise as Serializable (which covers enums), and any other type throws
         * UnsupportedOperationException.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("shouldResetSteps", this.shouldResetSteps)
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
