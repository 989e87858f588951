/*
 * Ignores whatever failure it receives and succeeds with an empty set of onboarding steps.
 */
package app.auth.consent

import de.braletix.app.data.onboarding.model.OnboardingStep
import app.core.result.Failure
import app.core.result.Result as Result2

internal class EmptyOnboardingStepsJob {
    suspend operator fun invoke(failure: Failure) = Result2.Success(emptySet<OnboardingStep>())
}
