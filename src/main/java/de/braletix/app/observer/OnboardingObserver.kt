/*
 * Checks for required onboarding steps each time the observed lifecycle resumes while
 * CustomerMainActivity is in front, and launches them if any are found. The activity callbacks
 * keep the current foreground activity in a field. The resume handler reads that field, loads the
 * user and the steps on IO, and then starts the flow only if there is no active call and no
 * blocking screen is shown.
 */
package de.braletix.app.observer

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.call2.CallState
import app.coroutines.AppDispatchers
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import app.deeplink3.IntentNavigator
import app.ui.extensions.isActivityNamed
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle2.ActivityLifecycleListener
import logging.Logger
import app.onboarding.GetRequiredOnboardingUseCase
import app.ui3.ErrorUiHelper
import app.user.di.GetUserUseCase

class OnboardingObserver(
    private val getOnboarding: GetRequiredOnboardingUseCase,
    private val getUser: GetUserUseCase
) : DefaultLifecycleObserver, ActivityLifecycleListener {

    /**
     * Set in onActivityResumed and cleared in onActivityPaused, so it is non-null only while some
     * activity is resumed.
     */
    private var activity: Activity? = null

    override fun onResume(owner: LifecycleOwner) {
        if (!isActivityNamed(activity, "CustomerMainActivity")) return

        owner.lifecycle.coroutineScope.launch {
            // The lookups run on the IO dispatcher, while onSuccess and onError run back in the
            // lifecycle scope. A user without an address passes a null zip code on.
            withContext(AppDispatchers.io()) {
                getUser.getUser()
                    .flatMap { getOnboarding(it.address?.zipCode) }
            }
                .onSuccess { showOnboarding(it) }
                .onError { Logger.log(it.toString()) }
        }
    }

    private fun shouldShowOnboarding(): Boolean {
        // A null notification manager gives a null state, which is not ActiveCallState, so it
        // counts as no active call.
        val hasActiveCall = ErrorUiHelper.getNotificationManager()?.getState()
            .let { it is CallState.ActiveCallState }

        val isSpecialScreenDisplayed = isActivityNamed(
            activity,
            "AwarenessDialogsActivity",
            "EvvoLiaSelectionActivity",
            "StoreSearchActivity",
            "UserInterestActivity",
        )

        return !hasActiveCall && !isSpecialScreenDisplayed
    }

    private fun showOnboarding(steps: Set<OnboardingStep>) {
        // This is checked when the result arrives, not at resume, because the foreground screen
        // may have changed during the fetch.
        if (!shouldShowOnboarding() || steps.isEmpty()) return

        // let skips the launch if onActivityPaused cleared the activity during the fetch.
        activity?.let { IntentNavigator.startEvvoLia(it, OnboardingIntention.StepsIntention(steps)) }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        this.activity = null
    }
}
