package app.inject2

import app.analytics5.ItemBinder
import app.auth.AppModule
import app.auth.LogoutUseCase
import app.country3.CountryCodeProvider
import app.country3.CountryModule
import app.di15.ServiceKeys
import app.info2.AppInfo
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.getCouponStoreKey
import app.navigation3.UrlBuilder
import app.navigation3.getCountryQualifier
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
import loyalty.getQualifier
import profilesettings.ProfileSettingsViewModel

/**
 * Each qualifier is created once and reused, so registration and lookup share the same value;
 * getStoreQualifier() pairs with ProfileItemMapper.
 */
private val storeQualifier = de0.d_2(ProfileItemMapper::class)
private val cacheQualifier = de0.d_2(ProfileOverviewDataUseCase::class)
private val repositoryQualifier = de0.d_2(StreamTorviRixUrlUseCase::class)

fun getAppModule(): be0.a_2 {
    return appModule
}

// Every definition is a factory in the root scope, indexed by its primary type and qualifier.
private val appModule = he0.b_2.b {
    // Registered under getCacheQualifier(), so any lookup of ProfileOverviewDataUseCase must pass
    // that same qualifier.
    val overviewDataQualifier = getCacheQualifier()
    val overviewDataScope = ee0.c_2.a()
    val overviewDataDefinition = xd0.a_2(
        overviewDataScope,
        ProfileOverviewDataUseCase::class,
        overviewDataQualifier,
        {
            // Runs inside the lambda, so the four dependencies are resolved again each time a new
            // instance is built.
            ProfileOverviewDataUseCase(
                appInfo = c(AppInfo::class, ServiceKeys.getSettingsQualifier(), null),
                featureToggle = c(FeatureToggle::class, StoreIdModule.getStoreIdKey(), null),
                loyaltyRepository = c(LoyaltyRepository::class, getQualifier(), null),
                userRepository = c(UserRepository::class, UserModule.getUserQualifier(), null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    // The key combines primary type, qualifier and scope, and a lookup matches only when all three
    // agree.
    val overviewDataKey = xd0.b_2.a(overviewDataDefinition.b(), overviewDataQualifier, overviewDataScope)
    val overviewDataFactory = zd0.a_2(overviewDataDefinition)
    f(overviewDataKey, overviewDataFactory)
    Pair(this, overviewDataFactory)

    // StreamTorviRixUrlUseCase is registered under getRepositoryQualifier(), which the
    // overview view model passes when resolving it.
    val bookletQualifier = getRepositoryQualifier()
    val bookletScope = ee0.c_2.a()
    val bookletDefinition = xd0.a_2(
        bookletScope,
        StreamTorviRixUrlUseCase::class,
        bookletQualifier,
        {
            StreamTorviRixUrlUseCase(
                userRepository = c(UserRepository::class, UserModule.getUserQualifier(), null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val bookletKey = xd0.b_2.a(bookletDefinition.b(), bookletQualifier, bookletScope)
    val bookletFactory = zd0.a_2(bookletDefinition)
    f(bookletKey, bookletFactory)
    Pair(this, bookletFactory)

    // ProfileItemMapper takes no dependencies, but it is still registered under
    // getStoreQualifier(), so lookups must pass that qualifier.
    val mapperQualifier = getStoreQualifier()
    val mapperScope = ee0.c_2.a()
    val mapperDefinition = xd0.a_2(
        mapperScope,
        ProfileItemMapper::class,
        mapperQualifier,
        { ProfileItemMapper() },
        xd0.d_2.Factory,
        emptyList()
    )
    val mapperKey = xd0.b_2.a(mapperDefinition.b(), mapperQualifier, mapperScope)
    val mapperFactory = zd0.a_2(mapperDefinition)
    f(mapperKey, mapperFactory)
    Pair(this, mapperFactory)

    // Registered with a null qualifier, so lookups of ProfileOverviewViewModel must pass no
    // qualifier.
    val overviewScope = ee0.c_2.a()
    val overviewDefinition = xd0.a_2(
        overviewScope,
        ProfileOverviewViewModel::class,
        null,
        { parameters ->
            val section: ProfileSection = parameters.b(0, ProfileSection::class)
            ProfileOverviewViewModel(
                track = c(FirebaseAnalyticsTracker::class, ServiceKeys.getAnalyticsQualifier(), null),
                invoker = c(ThrottledInvoker::class, ServiceKeys.getFeatureFlagsQualifier(), null),
                fetchCouponsUseCase = c(FetchCouponsUseCase::class, getCouponStoreKey(), null),
                logoutUseCase = c(LogoutUseCase::class, AppModule.getAppRepositoryKey(), null),
                mapper = c(ProfileItemMapper::class, getStoreQualifier(), null),
                section = section,
                urlBuilder = c(UrlBuilder::class, getCountryQualifier(), null),
                streamTorviRixUrlUseCase = c(StreamTorviRixUrlUseCase::class, getRepositoryQualifier(), null),
                getProfileOverviewDataUseCase = c(ProfileOverviewDataUseCase::class, getCacheQualifier(), null),
                binder = c(ItemBinder::class, TrackingModule.getTrackerQualifier(), null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    // The null qualifier here must match the null passed to the definition above.
    val overviewKey = xd0.b_2.a(overviewDefinition.b(), null, overviewScope)
    val overviewFactory = zd0.a_2(overviewDefinition)
    f(overviewKey, overviewFactory)
    Pair(this, overviewFactory)

    val settingsScope = ee0.c_2.a()
    val settingsDefinition = xd0.a_2(
        settingsScope,
        ProfileSettingsViewModel::class,
        null,
        {
            ProfileSettingsViewModel(
                invoker = c(ThrottledInvoker::class, ServiceKeys.getFeatureFlagsQualifier(), null),
                countryCodeProvider = c(CountryCodeProvider::class, CountryModule.getQualifier(), null),
                settingsService = c(SettingsWrapper::class, TrackingModule.getSettingsWrapperQualifier(), null),
                updateTrackingUseCase = c(UpdateTrackingUseCase::class, TrackingModule.getTrackingServiceQualifier(), null)
            )
        },
        xd0.d_2.Factory,
        emptyList()
    )
    val settingsKey = xd0.b_2.a(settingsDefinition.b(), null, settingsScope)
    val settingsFactory = zd0.a_2(settingsDefinition)
    f(settingsKey, settingsFactory)
    Pair(this, settingsFactory)
}

/**
 * With Kotlin's default synchronized lazy, the module is loaded at most once, even across threads.
 */
private val initializer = lazy { wd0.a_2.a(getAppModule()) }

private fun runInitializer() {
    initializer.value
}


fun getStoreQualifier(): de0.d_2 {
    return storeQualifier
}

fun getCacheQualifier(): de0.d_2 {
    return cacheQualifier
}

fun getRepositoryQualifier(): de0.d_2 {
    return repositoryQualifier
}

/**
 * Repeated calls do not load the module again.
 */
fun init() {
    runInitializer()
}
