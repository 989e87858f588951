/*
 * Sealed set of onboarding navigation outcomes: a set of onboarding steps, a link string, or one
 * of four argument-free singleton moves.
 */
package app.auth.consent

import de.braletix.app.data.onboarding.model.OnboardingStep

sealed class OnboardingDestination {
    data class Onboarding(val steps: Set<OnboardingStep>) : OnboardingDestination()
    data class Link(val url: String) : OnboardingDestination()
    object Skip : OnboardingDestination()
    object Back : OnboardingDestination()
    object Next : OnboardingDestination()
    object Finish : OnboardingDestination()
}
