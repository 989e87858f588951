package app.auth.consent

import app.extensions.onFailure

internal class SubmitConsentOnboardingJob(private val viewModel: ConsentViewModel) {
    // Falls back to no onboarding steps when the user data or the steps cannot be fetched.
    suspend operator fun invoke(scope: Unit) =
        with(viewModel) { refreshUserData().flatMap { FetchOnboardingStepsJob(viewModel)(it) } }
            .onFailure { EmptyOnboardingStepsJob()(it) }
}
