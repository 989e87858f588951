/*
 * Loads onboarding steps through the view model with the user's zip code, or null when there is no
 * address.
 */
package app.auth.consent

import app.company.GetUserQuery

internal class FetchOnboardingStepsJob(private val viewModel: ConsentViewModel) {
    suspend operator fun invoke(user: GetUserQuery.User) =
        with(viewModel) { getOnboarding(user.address?.zipCode) }
}
