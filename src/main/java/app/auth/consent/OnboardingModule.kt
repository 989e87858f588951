/*
 * Builds argument-free navigation directions that carry only the onboarding action ID, callable
 * through the companion without an instance.
 */
package app.auth.consent

import app.di8.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OnboardingModule {
    companion object {
        fun createNavigator(): NavDirections {
            return ActionOnlyNavDirections(
                ViewIds.onboardingAction
            )
        }
    }
}
