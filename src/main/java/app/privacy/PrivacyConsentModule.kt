/*
 * Registers a Koin view-model definition that builds ConsentViewModel from eighteen dependencies,
 * each looked up under its own qualifier. The module only describes how to build the view model,
 * and nothing is created until an owner requests it.
 */
package app.privacy

import app.analytics6.caldalinInitializerQualifier
import app.auth.updateConsentQualifier
import app.auth.logoutQualifier
import app.auth.claimIdFlowQualifier
import app.auth.consent.ConsentViewModel
import app.auth.authRefreshQualifier
import app.auth.authScopesQualifier
import app.auth.missingBaseDataQualifier
import app.auth.updateUserBaseDataQualifier
import app.di.resetClaimIdQualifier
import app.di15.analyticsQualifier
import app.di15.throttledInvokerQualifier
import app.di6.consentMapperQualifier
import app.di6.registrationFormViewModelQualifier
import app.onboarding.onboardingKey
import app.settings.loaderQualifier
import app.tracking3.trackingServiceQualifier
import app.user.di.refreshUserDataQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import work2.workerKey

/**
 * The privacy consent screen: its view model, resolved by type from the consent fragment.
 */
object PrivacyConsentModule {
    fun defineModule(module: Module) {
        module.viewModel {
            // Each get() runs when the view model is created, not when the module is defined. A
            // qualifier missing from the graph therefore breaks creation of this screen, not app
            // startup. The arguments are named, so their order here need not follow the
            // constructor's.
            ConsentViewModel(
                analytics = get(analyticsQualifier),
                clickFilter = get(throttledInvokerQualifier),
                getConsentIds = get(authScopesQualifier),
                getOnboarding = get(onboardingKey),
                getSettings = get(loaderQualifier),
                getMissingBaseData = get(missingBaseDataQualifier),
                logout = get(logoutQualifier),
                mapConsentOptions = get(consentMapperQualifier),
                personalDataFormHandler = get(registrationFormViewModelQualifier),
                refreshApiToken = get(authRefreshQualifier),
                refreshUserData = get(refreshUserDataQualifier),
                resetClaimId = get(resetClaimIdQualifier),
                streamClaimId = get(claimIdFlowQualifier),
                updateConsent = get(updateConsentQualifier),
                updateTracking = get(trackingServiceQualifier),
                updateUserBaseData = get(updateUserBaseDataQualifier),
                caldalinInitializer = get(caldalinInitializerQualifier),
                workScheduler = get(workerKey),
            )
        }
    }
}
