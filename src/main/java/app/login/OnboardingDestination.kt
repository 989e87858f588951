/*
 * Onboarding's possible destinations: fixed screens are objects, while a link, the step set and
 * password reset carry their url, steps or optional email.
 */
package app.login

import de.braletix.app.data.onboarding.model.OnboardingStep

sealed class OnboardingDestination
{
  object Intro : OnboardingDestination()
  object Login : OnboardingDestination()
  object Signup : OnboardingDestination()
  data class Link(val url: String) : OnboardingDestination()
  object Home : OnboardingDestination()
  data class Onboarding(val steps: Set<OnboardingStep>) : OnboardingDestination()
  data class PasswordReset(val email: String?) : OnboardingDestination()
  object Finish : OnboardingDestination()
}
