/*
 * Closed set of registration navigation events: four plain signals, plus Link carrying a URL and
 * Onboarding carrying onboarding steps.
 */
package registration

import de.braletix.app.data.onboarding.model.OnboardingStep

sealed class NavigationEvent {
  object Start : NavigationEvent()
  object Back : NavigationEvent()
  object Close : NavigationEvent()
  data class Link(val url: String) : NavigationEvent()
  data class Onboarding(val steps: Set<OnboardingStep>) : NavigationEvent()
  object Finish : NavigationEvent()
}
