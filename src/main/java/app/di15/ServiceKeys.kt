package app.di15

import analytics.event.FirebaseAnalyticsTracker
import app.encoding.UriCodec
import app.display.ScreenBrightness
import app.display.ScreenType
import app.home.di.registerViewModel
import app.info2.AppInfo
import app.net.headers.HttpHeader
import app.session.SessionController
import app.text.TextResolver
import app.throttle.ThrottledInvoker
import app.time.DateFormatter
import app.vibration.VibrationHelper
import clipboard.ClipboardHelper
import com.google.firebase.analytics.FirebaseAnalytics
import de.braletix.app.core.connectivity.ConnectivityObserver
import org.threeten.bp.ZoneId
import logging2.AnalyticsLogTree
import media.AssetReader
import media.MediaStoreWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import work2.workerModule as registerWorkerModule
import connectivity.StreamConnectivity

/**
 * Each qualifier wraps a class, and every definition below is registered under its qualifier, so a
 * lookup must pass the same qualifier value to resolve.
 */
val analyticsQualifier = TypeQualifier(FirebaseAnalyticsTracker::class)
val settingsQualifier = TypeQualifier(AppInfo::class)
val appPreferencesQualifier = TypeQualifier(AssetReader::class)
val featureFlagsQualifier = TypeQualifier(ThrottledInvoker::class)
val configStoreQualifier = TypeQualifier(ClipboardHelper::class)
val connectivityQualifier = TypeQualifier(ConnectivityObserver::class)
val networkQualifier = TypeQualifier(StreamConnectivity::class)
val sessionQualifier = TypeQualifier(DateFormatter::class)
val eventLoggerQualifier = TypeQualifier(AnalyticsLogTree::class)
val firebaseQualifier = TypeQualifier(FirebaseAnalytics::class)
val localDataQualifier = TypeQualifier(MediaStoreWriter::class)
val routerQualifier = TypeQualifier(HttpHeader::class)
val clockQualifier = TypeQualifier(ScreenBrightness::class)
val resourceLoaderQualifier = TypeQualifier(ScreenType::class)
val resourceReaderQualifier = TypeQualifier(TextResolver::class)
val diagnosticsQualifier = TypeQualifier(UriCodec::class)
val localeQualifier = TypeQualifier(VibrationHelper::class)
val uiStateQualifier = TypeQualifier(SessionController::class)
val stateQualifier = TypeQualifier(ZoneId::class)

val appModule = module {
    factory(settingsQualifier) { AppInfo(androidContext()) }
    factory(localDataQualifier) { MediaStoreWriter(androidContext()) }

    // Both this and the DateFormatter definition are factories, so each DateFormatter gets its own
    // fresh ZoneId.systemDefault() instance.
    factory(stateQualifier) { ZoneId.systemDefault() }
    factory(sessionQualifier) {
        val state: ZoneId = get(stateQualifier)
        DateFormatter(state)
    }

    factory(featureFlagsQualifier) { ThrottledInvoker() }
    factory(configStoreQualifier) { ClipboardHelper(androidContext()) }
    factory(appPreferencesQualifier) { AssetReader(androidContext().applicationContext) }
    factory(localeQualifier) { VibrationHelper(androidContext()) }
    factory(clockQualifier) { ScreenBrightness() }
    factory(diagnosticsQualifier) { UriCodec() }

    // One observer for the whole app; it holds the application context so it does not keep an
    // activity alive.
    single(connectivityQualifier) { ConnectivityObserver(androidContext().applicationContext) }

    // the shared connectivity observer is exposed under the stream connectivity type
    factory<StreamConnectivity>(networkQualifier) {
        // This is a factory, but it returns the single above, so every StreamConnectivity lookup
        // shares that one observer.
        get<ConnectivityObserver>(connectivityQualifier)
    }

    // A factory here still yields the instance held by FirebaseAnalytics.getInstance.
    factory(firebaseQualifier) { FirebaseAnalytics.getInstance(androidContext()) }
    factory(analyticsQualifier) {
        val firebaseAnalytics: FirebaseAnalytics = get(firebaseQualifier)
        FirebaseAnalyticsTracker(firebaseAnalytics)
    }

    factory(eventLoggerQualifier) {
        val eventTracker: FirebaseAnalyticsTracker = get(analyticsQualifier)
        AnalyticsLogTree(eventTracker)
    }

    // A single created once, with the application context, and reused for every lookup.
    single(resourceLoaderQualifier) { ScreenType(androidContext().applicationContext) }

    factory(resourceReaderQualifier) { TextResolver(androidContext().resources) }

    factory(uiStateQualifier) { SessionController() }

    // These calls run inside this module block, so their definitions become part of appModule.
    registerViewModel()
    registerWorkerModule()
}

/**
 * The qualifiers and the module above as the members that the callers name.
 */
object ServiceKeys {
    val analyticsQualifier get() = app.di15.analyticsQualifier
    val settingsQualifier get() = app.di15.settingsQualifier
    val featureFlagsQualifier get() = app.di15.featureFlagsQualifier
    val networkQualifier get() = app.di15.networkQualifier
    val sessionQualifier get() = app.di15.sessionQualifier
    val eventLoggerQualifier get() = app.di15.eventLoggerQualifier
    val routerQualifier get() = app.di15.routerQualifier
    val clockQualifier get() = app.di15.clockQualifier
    val resourceLoaderQualifier get() = app.di15.resourceLoaderQualifier
    val resourceReaderQualifier get() = app.di15.resourceReaderQualifier
    val diagnosticsQualifier get() = app.di15.diagnosticsQualifier
    val localeQualifier get() = app.di15.localeQualifier
    val uiStateQualifier get() = app.di15.uiStateQualifier

    fun connectivityObserverQualifier(): TypeQualifier = connectivityQualifier

    fun module() = appModule
}
