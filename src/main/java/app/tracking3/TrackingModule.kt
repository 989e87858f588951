package app.tracking3

import app.analytics5.ScreenEventTracker
import app.analytics5.StringCodec
import app.analytics5.TrackingParams
import app.analytics5.CaldalinTracker
import app.di15.appInfoQualifier
import app.common.consentQualifier
import app.country3.countryCodeProviderQualifier
import app.data.auth.authRepositoryKey
import app.data.settings.trackingRepositoryQualifier
import app.tracking4.EventTracker as TrackingListener
import app.user.userQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Qualifiers are keyed by class type. A lookup must pass the same constant its binding used, or
 * Koin finds no definition.
 */
val eventTrackerQualifier = TypeQualifier(EventTracker::class)
val trackerQualifier = TypeQualifier(CaldalinTracker::class)

val userIdProviderQualifier = TypeQualifier(UserIdProvider::class)

val settingsWrapperQualifier = TypeQualifier(SettingsWrapper::class)
val mapTrackingEventQualifier = TypeQualifier(MapTrackingEvent::class)
val eventRepositoryQualifier = TypeQualifier(TrackingParams::class)
val trackingServiceQualifier = TypeQualifier(UpdateTrackingUseCase::class)
val sessionTrackerQualifier = TypeQualifier(StringCodec::class)

fun Module.defineModule() {
    // Resolves the ScreenEventTracker single through trackerQualifier, so all EventTracker instances share
    // one tracker.
    factory(qualifier = eventTrackerQualifier) { EventTracker(get(qualifier = mapTrackingEventQualifier), get(qualifier = trackerQualifier)) }

    factory(qualifier = userIdProviderQualifier) { UserIdProvider(get(qualifier = authRepositoryKey), get(qualifier = userQualifier)) }

    factory(qualifier = settingsWrapperQualifier) { SettingsWrapper(appSettingsRepository = get(qualifier = trackingRepositoryQualifier)) }

    factory(qualifier = mapTrackingEventQualifier) { MapTrackingEvent() }

    // Gets the same ScreenEventTracker single as EventTracker through trackerQualifier.
    factory(qualifier = trackingServiceQualifier) {
        UpdateTrackingUseCase(
            appSettingsRepository = get(qualifier = trackingRepositoryQualifier),
            mapUserOptIns = get(qualifier = consentQualifier),
            tracker = get(qualifier = trackerQualifier),
            userRepository = get(qualifier = userQualifier)
        )
    }

    // Relies on the interface's default implementations
    factory<TrackingListener> { object : TrackingListener {} }

    // This factory is only read when each tracker single below is created, so each tracker holds
    // its own TrackingParams.init result.
    factory(qualifier = eventRepositoryQualifier) { TrackingParams(appInfo = get(qualifier = appInfoQualifier)) }

    // Declared apart from the StringCodec single, so the two types resolve to two separate
    // CaldalinTracker objects.
    single<ScreenEventTracker>(qualifier = trackerQualifier) {
        CaldalinTracker(
            countryProvider = get(qualifier = countryCodeProviderQualifier),
            getEcomId = get(qualifier = userIdProviderQualifier),
            logger = get<TrackingListener>(),
            parameter = get(qualifier = eventRepositoryQualifier)
        )
    }

    // Built from the same dependencies as the ScreenEventTracker single above. A change to one constructor
    // call is not applied to the other.
    single<StringCodec>(qualifier = sessionTrackerQualifier) {
        CaldalinTracker(
            countryProvider = get(qualifier = countryCodeProviderQualifier),
            getEcomId = get(qualifier = userIdProviderQualifier),
            logger = get<TrackingListener>(),
            parameter = get(qualifier = eventRepositoryQualifier)
        )
    }
}

/** The tracking qualifiers as the other Koin modules name them. */
object TrackingModule {
    val eventTrackerQualifier = app.tracking3.eventTrackerQualifier
    val trackerQualifier = app.tracking3.trackerQualifier
    val settingsWrapperQualifier = app.tracking3.settingsWrapperQualifier
    val trackingServiceQualifier = app.tracking3.trackingServiceQualifier
}
