/*
 * Registers Koin factories for the profile overview and profile settings view models and the use
 * cases and mapper they depend on, each dependency resolved from other modules by class and
 * qualifier. Three private type qualifiers tell the local registrations apart, and the public
 * getters hand out those same objects so that registration and lookup use one key. The module is
 * loaded through a lazy value, so whichever init entry point runs first adds it, and later calls
 * change nothing.
 */
package app.inject2

import app.analytics5.ScreenEventTracker
import app.auth.AppModule
import app.auth.LogoutUseCase
import app.country3.CountryCodeProvider
import app.country3.CountryModule
import app.di15.ServiceKeys
import app.info2.AppInfo
import app.loyalty3.FetchCouponsUseCase
import usecase.fetchCouponsKey
import app.navigation3.UrlBuilder
import app.navigation3.countryQualifier
import app.profile.ProfileOverviewDataUseCase
import app.profile.StreamTorviRixUrlUseCase
import app.profile.items.ProfileItemMapper
import app.profile.overview.ProfileOverviewViewModel
import app.throttle.ThrottledInvoker
import app.tracking3.SettingsWrapper
import app.tracking3.TrackingModule
import app.tracking3.UpdateTrackingUseCase
import app.user.UserModule
import app.user.UserRepository
import analytics.event.FirebaseAnalyticsTracker
import de.braletix.app.data.deeplink.ProfileSection
import featuretoggle.FeatureToggle
import featuretoggle.StoreIdModule
import loyalty.LoyaltyRepository
import loyalty.qualifier
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import profilesettings.ProfileSettingsViewModel

/**
 * Each qualifier is built from a different class, so the three keys differ from one another
 * whatever their names suggest.
 */
private val storeQualifier = TypeQualifier(ProfileItemMapper::class)
private val cacheQualifier = TypeQualifier(ProfileOverviewDataUseCase::class)
private val repositoryQualifier = TypeQualifier(StreamTorviRixUrlUseCase::class)

/**
 * Returns the same module instance on every call; the lazy initializer loads it through this
 * getter.
 */
fun getAppModule(): Module {
    return appModule
}

// Every definition is a factory in the root scope, indexed by its primary type and qualifier.
private val appModule = module {
    // The getter returns the same object each time, so the view model factory's later
    // getCacheQualifier() lookup matches this registration.
    val overviewDataQualifier = getCacheQualifier()
    // All four dependencies are looked up only when this factory runs, so a missing definition
    // elsewhere shows up on resolution, not when the module loads.
    factory<ProfileOverviewDataUseCase>(overviewDataQualifier) {
        ProfileOverviewDataUseCase(
            appInfo = get(AppInfo::class, ServiceKeys.appInfoQualifier, null),
            featureToggle = get(FeatureToggle::class, StoreIdModule.getFeatureToggleKey(), null),
            loyaltyRepository = get(LoyaltyRepository::class, qualifier, null),
            userRepository = get(UserRepository::class, UserModule.getUserQualifier(), null)
        )
    }

    // StreamTorviRixUrlUseCase is registered under getRepositoryQualifier(), which the
    // overview view model passes when resolving it.
    val bookletQualifier = getRepositoryQualifier()
    factory<StreamTorviRixUrlUseCase>(bookletQualifier) {
        StreamTorviRixUrlUseCase(
            userRepository = get(UserRepository::class, UserModule.getUserQualifier(), null)
        )
    }

    // Stored under the qualifier built from its own class; the view model factory resolves it with
    // getStoreQualifier().
    val mapperQualifier = getStoreQualifier()
    factory<ProfileItemMapper>(mapperQualifier) { ProfileItemMapper() }

    // The first parameter passed at resolution is read as a ProfileSection, so the caller must
    // supply it, e.g. through parametersOf(section).
    factory<ProfileOverviewViewModel> { parameters ->
        val section: ProfileSection = parameters.elementAt(0, ProfileSection::class)
        ProfileOverviewViewModel(
            analytics = get(FirebaseAnalyticsTracker::class, ServiceKeys.analyticsQualifier, null),
            clickFilter = get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null),
            fetchCoupons = get(FetchCouponsUseCase::class, fetchCouponsKey, null),
            logout = get(LogoutUseCase::class, AppModule.getAppRepositoryKey(), null),
            mapProfileOverview = get(ProfileItemMapper::class, getStoreQualifier(), null),
            profileSection = section,
            shopUrlProvider = get(UrlBuilder::class, countryQualifier, null),
            streamTorviRixUrl = get(StreamTorviRixUrlUseCase::class, getRepositoryQualifier(), null),
            streamOverviewData = get(ProfileOverviewDataUseCase::class, getCacheQualifier(), null),
            tracker = get(ScreenEventTracker::class, TrackingModule.trackerQualifier, null)
        )
    }

    // Registered without a qualifier and reads no parameters, so callers resolve it by type alone.
    factory<ProfileSettingsViewModel> {
        ProfileSettingsViewModel(
            clickFilter = get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null),
            countryProvider = get(CountryCodeProvider::class, CountryModule.getQualifier(), null),
            streamTrackingEnabled = get(SettingsWrapper::class, TrackingModule.settingsWrapperQualifier, null),
            updateTracking = get(UpdateTrackingUseCase::class, TrackingModule.trackingServiceQualifier, null)
        )
    }
}

/**
 * Kotlin's default lazy is synchronized, so loadKoinModules runs at most once even if both init
 * functions or several threads call in; it needs a Koin context that has already been started.
 */
private val initializer = lazy { loadKoinModules(getAppModule()) }

/**
 * Reading value starts the load on the first call and only returns the cached result afterwards.
 */
private fun runInitializer() {
    initializer.value
}


fun getStoreQualifier(): TypeQualifier {
    return storeQualifier
}

fun getCacheQualifier(): TypeQualifier {
    return cacheQualifier
}

fun getRepositoryQualifier(): TypeQualifier {
    return repositoryQualifier
}

/**
 * Same effect as AppModules.init(), since both go through one lazy value.
 */
fun init() {
    runInitializer()
}

/**
 * The loader above as the member that the screens name.
 */
object AppModules {
    /**
     * Shares the lazy with the top-level init, so calling both never loads the module twice.
     */
    fun init() = runInitializer()
}
