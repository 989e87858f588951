package app.privacy

import app.analytics6.contentViewModelProvider
import app.auth.analyticsRecorder
import app.auth.appRepository
import app.auth.cacheManager
import app.auth.consent.ConsentViewModel
import app.auth.listenerHub
import app.auth.profileStore
import app.auth.syncService
import app.auth.workerQueue
import app.di.sessionKey
import app.di15.analyticsQualifier
import app.di15.featureFlagsQualifier
import app.di6.consentMapperQualifier
import app.di6.registrationFormViewModelQualifier
import app.onboarding.onboardingKey
import app.settings.saverQualifier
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
            ConsentViewModel(
                analytics = get(analyticsQualifier),
                clickFilter = get(featureFlagsQualifier),
                getConsentIds = get(profileStore),
                getOnboarding = get(onboardingKey),
                getSettings = get(saverQualifier),
                getMissingBaseData = get(syncService),
                logout = get(appRepository),
                mapConsentOptions = get(consentMapperQualifier),
                personalDataFormHandler = get(registrationFormViewModelQualifier),
                refreshApiToken = get(listenerHub),
                refreshUserData = get(refreshUserDataQualifier),
                resetClaimId = get(sessionKey),
                streamClaimId = get(cacheManager),
                updateConsent = get(analyticsRecorder),
                updateTracking = get(trackingServiceQualifier),
                updateUserBaseData = get(workerQueue),
                caldalinInitializer = get(contentViewModelProvider),
                workScheduler = get(workerKey),
            )
        }
    }
}
