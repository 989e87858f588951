/*
 * Passes each onboarding submit-failure call unchanged to OnboardingPreferences and adds no logic
 * or state of its own.
 */
package app.data.onboarding

class OnboardingStore(private val preferences: OnboardingPreferences) {

    fun markSubmitFailed() = preferences.markSubmitFailed()

    fun clearSubmitFailedTime() = preferences.clearSubmitFailedTime()

    fun getSubmitFailedTime(): Long? = preferences.getSubmitFailedTime()

    fun clear() = preferences.clear()
}
