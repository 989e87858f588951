/*
 * Registers a Koin factory for SendOnboardingViewModel, so each lookup builds a new instance from
 * qualified dependencies.
 */
package app.onboarding.viewmodel

import app.di15.ServiceKeys
import app.onboarding.navigation.SendOnboardingViewModel
import app.onboarding.OnboardingModule as OnboardingKeys
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import org.koin.core.module.Module

fun Module.registerViewModel() {
    // Callers must pass the OnboardingIntention as the first lookup parameter, because it is
    // destructured from the parameters.
    factory { (intention: OnboardingIntention) ->
        SendOnboardingViewModel(
            analytics = get(ServiceKeys.analyticsQualifier),
            clearNewsfeedCache = get(OnboardingKeys.clearNewsfeedCacheKey),
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            sendOnboarding = get(OnboardingKeys.sendOnboardingKey),
            setEvvoLiaUpdated = get(OnboardingKeys.evvoLiaSetKey),
            intention = intention
        )
    }
}
