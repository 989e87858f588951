/*
 * Registers the app's dependency definitions in a Koin module: three factories keyed by qualifier,
 * then view models for registration, the claim-id screens and login, each resolving its
 * constructor arguments through qualifier keys. The imports rename qualifiers to short local
 * aliases, so these keys are the same objects as the qualifiers declared in the imported packages.
 * Definitions made with factory build a fresh instance on every resolution, so the view models do
 * not share one reset use case or validator. Every get must find a definition for its key when the
 * view model is created, or Koin fails at resolution time.
 */
package app.di

import app.di15.analyticsQualifier as analyticsKey
import app.di15.throttledInvokerQualifier as throttleKey
import app.di6.consentMapperQualifier as consentKey
import app.di6.loginUseCaseQualifier as loginKey
import app.di6.registerUserUseCaseQualifier as registerKey
import app.di6.registrationFormViewModelQualifier as registrationFormKey
import app.auth.claimIdFlowQualifier as claimIdFlowKey
import app.auth.consentMapper as loginConsentKey
import app.auth.sendClaimIdQualifier as sendClaimIdKey
import app.login.LoginViewModel
import app.user.di.refreshUserDataQualifier as refreshUserDataKey
import app.coupon.CouponCodeExtractor
import app.coupon.ResetClaimIdUseCase
import app.data.auth.authRepositoryKey
import deeplink.claimIdFromDeepLinkKey
import productusecase.qualifier as fetchKey
import app.onboarding.onboardingKey
import app.settings.loaderQualifier as loaderKey
import app.tracking2.trackingKey
import app.analytics6.caldalinInitializerQualifier as caldalinKey
import work2.workerKey
import app.zipcode.zipCodeKey
import app.zipcode.CredentialsValidator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import registration.RegistrationViewModel
import app.auth.saveClaimIdQualifier as saveClaimIdKey
import app.di15.vibrationHelperQualifier as vibrationKey
import app.tabs2.ContentViewModel
import claimid.ui.ClaimIdViewModel
import ui.claimid.form.ClaimIdFormViewModel

/**
 * Keys the coupon code extractor definition by its class; the factory and the claim-id view model
 * both refer to it through this value.
 */
val couponCodeExtractorQualifier = TypeQualifier(CouponCodeExtractor::class)

/** The claim-id reset of the registration and consent screens, keyed by its class. */
val resetClaimIdQualifier = TypeQualifier(ResetClaimIdUseCase::class)

fun Module.appModule() {
    // The extractor is built from the dependency registered under claimIdFromDeepLinkKey.
    factory<CouponCodeExtractor>(couponCodeExtractorQualifier) { CouponCodeExtractor(get(claimIdFromDeepLinkKey)) }
    // Wraps the repository under authRepositoryKey; the registration, claim-id form and login view
    // models each resolve it through resetClaimIdQualifier.
    factory(resetClaimIdQualifier) { ResetClaimIdUseCase(get(authRepositoryKey)) }
    // Both the registration and login view models obtain this validator through zipCodeKey.
    factory(zipCodeKey) { CredentialsValidator() }
    viewModel {
        // The fifteen arguments are positional, so their order must match the constructor's
        // parameter order; swapping two of the same type would still compile but pass the wrong
        // dependencies.
        RegistrationViewModel(
            get(analyticsKey),
            get(fetchKey),
            get(throttleKey),
            get(trackingKey),
            get(zipCodeKey),
            get(onboardingKey),
            get(loaderKey),
            get(loginKey),
            get(consentKey),
            get(registrationFormKey),
            get(registerKey),
            get(resetClaimIdQualifier),
            get(claimIdFlowKey),
            get(caldalinKey),
            get(workerKey),
        )
    }
    // The claim-id host screen and its two tabs (scanner, form).
    viewModel { ContentViewModel(get(throttleKey)) }
    // Receives the extractor through couponCodeExtractorQualifier, together with the throttle,
    // save and vibration dependencies.
    viewModel { ClaimIdViewModel(get(throttleKey), get(saveClaimIdKey), get(couponCodeExtractorQualifier), get(vibrationKey)) }
    // Shares claimIdFlowKey and saveClaimIdKey with the other claim-id and account screens.
    viewModel { ClaimIdFormViewModel(get(throttleKey), get(resetClaimIdQualifier), get(saveClaimIdKey), get(claimIdFlowKey)) }
    // The login screen's view model, from the same definitions as the registration's.
    viewModel {
        // Named arguments keep this call independent of parameter order; unlike registration,
        // consent mapping comes from loginConsentKey, and it also resolves refreshUserDataKey and
        // sendClaimIdKey.
        LoginViewModel(
            analytics = get(analyticsKey),
            clickFilter = get(throttleKey),
            credentialsValidator = get(zipCodeKey),
            getOnboarding = get(onboardingKey),
            getSettings = get(loaderKey),
            login = get(loginKey),
            mapConsent = get(loginConsentKey),
            refreshUserData = get(refreshUserDataKey),
            resetClaimId = get(resetClaimIdQualifier),
            sendClaimId = get(sendClaimIdKey),
            streamClaimId = get(claimIdFlowKey),
            caldalinInitializer = get(caldalinKey),
            workScheduler = get(workerKey),
        )
    }
}
