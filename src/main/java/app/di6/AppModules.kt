/*
 * Registers the app's Koin definitions for background workers, auth and registration use cases,
 * validators, mappers and screen view models, and loads them into a running Koin context once.
 * Qualifiers built from classes tag the definitions, and each lookup must pass the same qualifier
 * it was registered under. A lazy value guards the load, so init and AppModules.load share one
 * path and only the first call registers the module. Koin must already be started with an Android
 * context, since the workers call androidContext() when they are built.
 */
package app.di6

import analytics.event.FirebaseAnalyticsTracker
import androidx.work.WorkerParameters
import app.auth.RegisterUserUseCase
import app.auth.SaveCountryAndFetchSettingsUseCase
import app.auth.consentMapper as registrationDataSourceQualifier
import app.auth.saveCountryAndFetchSettingsQualifier
import app.consent.ConsentMapper
import app.consent.CountryMapper
import app.country.CountryRepository
import app.country.countryRepositoryQualifier
import app.country3.CountryCodeProvider
import app.country3.countryCodeProviderQualifier
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey as authRepositoryQualifier
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier
import app.domain.store.FetchFullStoreUseCase
import app.domain.store.FetchStoreSectionsUseCase
import app.domain.store.FetchStoresUseCase
import app.domain.store.fetchFullStoreQualifier
import app.domain.store.fetchStoreSectionsQualifier
import app.domain.store.fetchStoresQualifier
import de.braletix.app.auth.ui.passwordreset.FormViewModel
import app.modules2.GetOpeningInfoUseCase
import app.modules2.cartStoreDefinition as getOpeningInfoUseCaseQualifier
import app.postalcode.AuthSession
import app.postalcode.CountryValidator
import app.postalcode.LoginUseCase
import app.postalcode.PostalCodeValidator
import app.postalcode.RegistrationFormViewModel
import app.postalcode.ResetPasswordUseCase
import app.consent5.ConsentMapper as RegistrationDataSource
import app.di15.analyticsQualifier
import app.di15.throttledInvokerQualifier
import app.auth.claimIdFlowQualifier
import app.auth.sendClaimIdQualifier
import app.di.resetClaimIdQualifier
import app.analytics6.caldalinInitializerQualifier as caldalinQualifier
import app.login.LoginViewModel
import app.onboarding.onboardingKey
import app.settings.loaderQualifier
import app.user.di.refreshUserDataQualifier
import app.zipcode.zipCodeKey
import work2.workerKey
import app.throttle.ThrottledInvoker
import de.braletix.app.auth.ui.introvideo.VideoViewModel
import app.zipcode.ZipCodeBlocklistProvider
import app.postalcode.PostalCodeValidator as ZipCodeProvider
import app.zipcode.zipCodeBlocklistQualifier
import app.zipcode.zipCodeRepositoryKey as zipCodeProviderQualifier
import de.braletix.app.auth.domain.work.FetchFullStoreWorker
import de.braletix.app.auth.domain.work.FetchOpeningInfoWorker
import de.braletix.app.auth.domain.work.FetchStoreSectionsWorker
import de.braletix.app.auth.domain.work.FetchStoresWorker
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.data.auth.model.UserType
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import passwordreset.PasswordResetRepository
import passwordreset.module as passwordResetRepositoryQualifier

val postalCodeValidatorQualifier = TypeQualifier(PostalCodeValidator::class)

val consentMapperQualifier = TypeQualifier(ConsentMapper::class)

val countryMapperQualifier = TypeQualifier(CountryMapper::class)

val loginUseCaseQualifier = TypeQualifier(LoginUseCase::class)

val registrationFormViewModelQualifier = TypeQualifier(RegistrationFormViewModel::class)

val authSessionQualifier = TypeQualifier(AuthSession::class)

val registerUserUseCaseQualifier = TypeQualifier(RegisterUserUseCase::class)

val resetPasswordUseCaseQualifier = TypeQualifier(ResetPasswordUseCase::class)

/**
 * Used by a single, so every lookup with this qualifier yields one shared UserRegistrationData.
 */
val userRegistrationQualifier = TypeQualifier(UserRegistrationData::class)

// Loads the module into Koin on first access only.
private val initLazy = lazy {
    loadKoinModules(appModule)
}

val appModule: Module = module {
    // The work manager factory passes WorkerParameters as the first Koin parameter, and it is
    // destructured here; each worker gets its use case from Koin plus the Android context and
    // those parameters.
    worker { (params: WorkerParameters) ->
        val context = androidContext()
        FetchStoreSectionsWorker(
            get<FetchStoreSectionsUseCase>(fetchStoreSectionsQualifier),
            context,
            params
        )
    }
    worker { (params: WorkerParameters) ->
        FetchFullStoreWorker(
            get<FetchFullStoreUseCase>(fetchFullStoreQualifier),
            androidContext(),
            params
        )
    }
    worker { (params: WorkerParameters) ->
        FetchStoresWorker(
            get<FetchStoresUseCase>(fetchStoresQualifier),
            androidContext(),
            params
        )
    }
    worker { (params: WorkerParameters) ->
        FetchOpeningInfoWorker(
            get<GetOpeningInfoUseCase>(getOpeningInfoUseCaseQualifier),
            androidContext(),
            params
        )
    }
    // A factory builds a new RegisterUserUseCase on every get; the two repositories are looked up
    // before the constructor call, and the data source is looked up inside it.
    factory(registerUserUseCaseQualifier) {
        val repository = get<AuthRepository>(authRepositoryQualifier)
        val settingsRepository = get<SettingsRepository>(settingsQualifier)
        RegisterUserUseCase(
            get<RegistrationDataSource>(registrationDataSourceQualifier),
            settingsRepository,
            repository
        )
    }
    // Registered without a qualifier, so the plain get<CountryValidator>() in the login factory
    // finds it; adding a qualifier here would break that lookup.
    factory {
        CountryValidator()
    }
    // Every dependency is resolved at build time, so a missing definition for any qualifier fails
    // when the use case is requested, not when the module loads.
    factory(loginUseCaseQualifier) {
        LoginUseCase(
            get<FirebaseAnalyticsTracker>(analyticsQualifier),
            get<AuthRepository>(authRepositoryQualifier),
            get<CountryCodeProvider>(countryCodeProviderQualifier),
            get<CountryRepository>(countryRepositoryQualifier),
            get<CountryValidator>(),
            get<SettingsRepository>(settingsQualifier)
        )
    }
    factory(resetPasswordUseCaseQualifier) {
        ResetPasswordUseCase(
            get<PasswordResetRepository>(passwordResetRepositoryQualifier)
        )
    }
    factory(postalCodeValidatorQualifier) {
        PostalCodeValidator(
            get<CountryCodeProvider>(countryCodeProviderQualifier),
            get<ZipCodeBlocklistProvider>(zipCodeBlocklistQualifier)
        )
    }
    // As a factory, each RegistrationFormViewModel gets its own AuthSession, and no session is
    // shared between forms.
    factory(authSessionQualifier) {
        AuthSession()
    }
    // Combines the shared registration data from the single below with a fresh session and
    // validator for each form instance.
    factory(registrationFormViewModelQualifier) {
        RegistrationFormViewModel(
            get<FirebaseAnalyticsTracker>(analyticsQualifier),
            get<UserRegistrationData>(userRegistrationQualifier),
            get<CountryCodeProvider>(countryCodeProviderQualifier),
            get<AuthSession>(authSessionQualifier),
            get<PostalCodeValidator>(postalCodeValidatorQualifier)
        )
    }
    // A single keeps one UserRegistrationData, created on first use with UserType.B2C, and every
    // registration form built afterwards shares it and sees changes made earlier.
    single(userRegistrationQualifier) {
        UserRegistrationData(UserType.B2C)
    }
    factory(consentMapperQualifier) {
        ConsentMapper()
    }
    factory(countryMapperQualifier) {
        CountryMapper()
    }
    // Scoped to the owning screen by Koin's viewModel DSL, so the same instance survives
    // configuration changes.
    viewModel {
        VideoViewModel(
            get<FirebaseAnalyticsTracker>(analyticsQualifier),
            get<ThrottledInvoker>(throttledInvokerQualifier),
            get<CountryCodeProvider>(countryCodeProviderQualifier),
            get<CountryMapper>(countryMapperQualifier),
            get<SaveCountryAndFetchSettingsUseCase>(saveCountryAndFetchSettingsQualifier)
        )
    }
    // The caller passes the login screen's e-mail as the first parameter, for example parametersOf(email);
    // it is null when nothing was typed.
    viewModel { parameters ->
        val (zipCode: String?) = parameters
        // The reset-password use case comes from a factory, so each FormViewModel gets its own
        // instance.
        FormViewModel(
            get<ThrottledInvoker>(throttledInvokerQualifier),
            zipCode,
            get<ResetPasswordUseCase>(resetPasswordUseCaseQualifier),
            get<ZipCodeProvider>(zipCodeProviderQualifier)
        )
    }
    // Each get infers its type from the constructor parameter at that position, so the qualifiers
    // must stay in the same order as the constructor's parameters.
    viewModel {
        LoginViewModel(
            get(analyticsQualifier),
            get(throttledInvokerQualifier),
            get(zipCodeKey),
            get(onboardingKey),
            get(loaderQualifier),
            get(loginUseCaseQualifier),
            get(registrationDataSourceQualifier),
            get(refreshUserDataQualifier),
            get(resetClaimIdQualifier),
            get(sendClaimIdQualifier),
            get(claimIdFlowQualifier),
            get(caldalinQualifier),
            get(workerKey),
        )
    }
}

/**
 * Safe to call more than once; repeated calls return without registering the module again.
 */
fun init() {
    initKoinOnce()
}

/**
 * Reading the lazy value runs loadKoinModules on the first read only; the default lazy is
 * synchronized, so concurrent first calls also load once.
 */
private fun initKoinOnce() {
    initLazy.value
}

/**
 * The loader above as the member that the screens name.
 */
object AppModules {
    /**
     * Shares initLazy with init, so calling either one after the other does not load the module a
     * second time.
     */
    fun load() = initKoinOnce()
}
