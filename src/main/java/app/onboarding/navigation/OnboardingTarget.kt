/*
 * Closed set of places onboarding navigation can lead to, one carrying a link URL.
 */
package app.onboarding.navigation

sealed class OnboardingTarget {
    object Finish : OnboardingTarget()
    data class Link(val url: String) : OnboardingTarget()

    object Next : OnboardingTarget()
    object Cancel : OnboardingTarget()
}
