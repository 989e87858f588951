/*
 * Closed set of navigation outcomes, some carrying a URL or an onboarding intention, so a `when`
 * over them can be checked for exhaustiveness by the compiler.
 */
package app.evvolia.select

import de.braletix.app.shared.onboarding.ui.OnboardingIntention

sealed class EvvoLiaDestination {
    object Finish : EvvoLiaDestination()
    object Next : EvvoLiaDestination()
    object Skip : EvvoLiaDestination()
    data class Link(val url: String) : EvvoLiaDestination()
    object Close : EvvoLiaDestination()
    data class UserInterest(val intention: OnboardingIntention) : EvvoLiaDestination()
    data class Send(val intention: OnboardingIntention) : EvvoLiaDestination()
}
