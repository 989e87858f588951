/*
 * A sealed set of onboarding events. Link and Send carry a URL or an intention, while Close, Skip,
 * Retry and Finish are singletons.
 */
package app.onboarding.navigation2

import de.braletix.app.shared.onboarding.ui.OnboardingIntention

sealed class OnboardingEvent {
    data class Link(val url: String) : OnboardingEvent()
    data class Send(val intention: OnboardingIntention) : OnboardingEvent()
    object Close : OnboardingEvent()
    object Skip : OnboardingEvent()
    object Retry : OnboardingEvent()
    object Finish : OnboardingEvent()
}
