package app.store.nav

import de.braletix.app.shared.onboarding.ui.OnboardingIntention

/**
 * The objects are fixed steps; Link, UserInterest and EvvoLia carry their data and compare
 * by value.
 */
sealed class OnboardingRoute {
  object Welcome : OnboardingRoute()
  object Intro : OnboardingRoute()
  object Finish : OnboardingRoute()
  object Done : OnboardingRoute()

  data class Link(val url: String): OnboardingRoute()
  data class UserInterest(val intention: OnboardingIntention): OnboardingRoute()
  data class EvvoLia(val intention: OnboardingIntention): OnboardingRoute()
}
